/*
 * Runs one outgoing or incoming OpenTok video or voice call screen. onCreateView reads the tag
 * argument to choose a call variant, shows the dialing view and sends a call request through
 * WSUtils. successResponse takes the session id and token from the reply, and Init connects a
 * session that is stored on MyApplication. onConnected publishes the camera and microphone and
 * arms a 37 second no-answer timeout, and onStreamReceived subscribes remote streams into numbered
 * containers and starts the call clock. Hanging up, a decline broadcast, the last stream dropping,
 * session errors and the open-session reply all tear down that shared session, its handler and
 * runnable, and the static timer, then show the end view or pop the screen.
 */
package mycc.cic.bupaconnect.Fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.opentok.android.AudioDeviceManager;
import com.opentok.android.BaseAudioDevice;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragementVideoSessionBinding;
import mycc.cic.bupaconnect.utils.AnimUtil;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * One instance is the listener for the session, its own publisher, every control button and both
 * web requests, so all call state is kept in the fields below and in the session, handler and
 * runnable held by MyApplication.
 */
public class OpenVideoFragment_demo extends BaseFragment implements Session.SessionListener,
        PublisherKit.PublisherListener, View.OnClickListener, IParserListener {
    private static final String TAG = OpenVideoFragment_demo.class
            .getName();
    /**
     * The root view is kept so subscriber containers can be found with findViewById, using ids
     * that are built at run time from a subscriber's index.
     */
    View v;
    FragementVideoSessionBinding binding;
    private Context context;
    private Publisher mPublisher;
    private Subscriber mSubscriber;
    ProgressDialog pg;
    /**
     * Elapsed call time in milliseconds for the on-screen clock. Each timer tick adds 1000 to it.
     * The stream handlers declare their own local count, which hides this field inside those
     * blocks.
     */
    int count = 0;
    LinearLayout layoutSubscriber;
    RelativeLayout layoutBottom;
    /**
     * Static, so the clock reference is shared by every instance. startDialTimer replaces it each
     * time it runs, and each teardown path cancels whatever timer it currently points to.
     */
    public static Timer timer;
    String url;
    /**
     * The looping dial tone. It is null when no tone is playing, because StopRingtone releases the
     * player and clears this field.
     */
    MediaPlayer mp = null;
    LocalStorage localStorage;
    private BroadcastReceiver mReceiver;
    /**
     * Each decline or hang-up handler sets this to true at its start and back to false in each
     * branch that leaves the screen.
     */
    boolean callDeclined;
    /**
     * Arrival order in this list decides which subscriber_container index a subscriber's view goes
     * into. The map below finds the subscriber for a dropped stream, so both collections must
     * always be changed together.
     */
    private ArrayList<Subscriber> mSubscribers = new ArrayList<Subscriber>();
    private HashMap<Stream, Subscriber> mSubscriberStreams = new HashMap<Stream, Subscriber>();
    /**
     * A single mic flag is shared by the volume button and the mic button. onConnected passes it
     * to the new publisher, so muting while dialing carries over into the call.
     */
    boolean volumeon = true;
    /**
     * Controls only the dial-tone volume; it has no effect on call audio.
     */
    boolean speakeron = true;
    /**
     * Tracks the audio output mode: true for speakerphone, false for handset.
     */
    boolean loudspeaker = true;
    String callername = "";
    /**
     * The display name sent with the open-session request: the stored first and last names joined
     * by one space.
     */
    String disconnectCallername = "";
    /**
     * The subscriber count at which onStreamReceived drops the newest subscriber while the second
     * row is showing.
     */
    int maxSubscribers = 4;

    @Override
    public void onStart() {
        super.onStart();
        // Sets the title in MainActivity's shared static text view each time the fragment becomes
        // visible.
        MainActivity.textViewHome.setText("Connect");
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment, so the call
     * details travel only in the arguments bundle.
     */
    public OpenVideoFragment_demo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragement_video_session, container, false);
        v = binding.getRoot();
        context = v.getContext();
        // The stored user ids, family ids and site ids read below come from this LocalStorage
        // instance.
        localStorage = LocalStorage.getInstance(activity);
        disconnectCallername = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
        // The permission request is asynchronous, so the call request below goes out without
        // waiting for the user's answer.
        RequestPermissions();

        binding.btnendcall.setOnClickListener(this);
        binding.txtnavigateback.setOnClickListener(this);
        binding.imgdialer.setOnClickListener(this);
        binding.imgcamera.setOnClickListener(this);
        binding.imgvolume.setOnClickListener(this);
        binding.imgspeaker.setOnClickListener(this);
        binding.imgmic.setOnClickListener(this);
        binding.imgloudspeaker.setOnClickListener(this);
        layoutSubscriber = binding.layout0;
        layoutBottom = binding.relbottom;
        String familyId = localStorage.getString("family_id", "");
        String familySiteId = localStorage.getString("family_siteid", "");
        String id = localStorage.getString("id", "");
        String siteid = localStorage.getString("siteId", "");

        // The arguments bundle must hold the str_tag key, because contentEquals is called on its
        // value directly. "Family", "Notification" and "Staff" each pick a branch, and any other
        // tag is treated as a family user calling their own family id.
        if (getArguments().getString(getString(R.string.str_tag)).contentEquals("Family")) {
            // Family and Staff calls both use WindowSF, which shows the caller image and name and
            // starts the dial tone.
            WindowSF();

            // The stored family site id wins over the siteId argument. InitiateCall still prefers
            // whichever non-empty site id it receives.
            if(familySiteId.length()>0)
                InitiateCall(getArguments().getString("calltoid"), MyApplication.getInstance().user.id, getArguments().getString("calltoid"),familySiteId);
            else
                InitiateCall(getArguments().getString("calltoid"), MyApplication.getInstance().user.id, getArguments().getString("calltoid"),getArguments().getString("siteId"));

        }
        else if (getArguments().getString(getString(R.string.str_tag)).contentEquals("Notification")) {
            // Notification means answering an incoming call: no dial tone plays, and the dialer,
            // ring and mic buttons are hidden.
            binding.laycallstart.setVisibility(View.VISIBLE);
            if (getArguments().getString("callerprofilepic") != null && getArguments().getString("callerprofilepic").length() > 0) {
                String pic = getArguments().getString("callerprofilepic").replace("http://", "https://");
                Glide.with(activity).load(pic).asBitmap().error(R.drawable.ic_user).into(binding.imgcaller);
            }
            binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            callername = getArguments().getString("callername");
            binding.txtcallerlabel.setText("Connecting to " + callername);
            binding.imgdialer.setVisibility(View.INVISIBLE);
            binding.imgspeaker.setVisibility(View.INVISIBLE);
            binding.imgmic.setVisibility(View.INVISIBLE);
            // Here the resident id comes from the notification and the caller id from the
            // notification's sender. The stored user id goes in the family-id slot.
            InitiateCall(getArguments().getString("residentid"), getArguments().getString("callfromid"), localStorage.getString("id", ""), familySiteId);
        } else if(getArguments().getString(getString(R.string.str_tag)).contentEquals("Staff")){
            WindowSF();
            // For staff, the same resandcallto value is both the resident and the callee, and the
            // site comes from the siteid argument.
            InitiateCall(getArguments().getString("resandcallto"), localStorage.getString("id", ""), getArguments().getString("resandcallto"),getArguments().getString("siteid"));

        }
        else {
            // Default branch: the signed-in family user calls their own family id. The stored
            // family picture is shown, or ic_user when none is stored.
            binding.laycallstart.setVisibility(View.VISIBLE);
            if (localStorage.getString("family_profilepic", "").length() > 0) {
                String pic = localStorage.getString("family_profilepic", "").replace("http://", "https://");
                Glide.with(activity).load(pic).asBitmap().error(R.drawable.ic_user).into(binding.imgcaller);
            } else
                binding.imgcaller.setImageResource(R.drawable.ic_user);
            binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            callername = MyApplication.getInstance().user.familyName;
            binding.txtcallerlabel.setText("Calling " + callername);
            InitiateCall(familyId, MyApplication.getInstance().user.id, familyId,familySiteId);
            // The tone is created, started and then set to loop. It keeps playing until
            // StopRingtone runs, which happens when a stream arrives, on no answer, on errors or
            // on teardown.
            mp = MediaPlayer.create(activity, R.raw.dialertone);
            mp.start();
            mp.setLooping(true);
        }

        return v;
    }


    /**
     * Fills the dialing view for Family and Staff calls: loads the callerimage argument with
     * ic_user as both placeholder and error image, pulses it, labels the caller, and starts a
     * looping dial tone. A name holding "(" is cut at the first "(", so "Name (Role)" splits into
     * "Name " and "Role)" and the label reads "Calling Name ".
     */
    private void WindowSF() {
        binding.laycallstart.setVisibility(View.VISIBLE);

        String pic = "";
        if (getArguments().getString("callerimage") != null && getArguments().getString("callerimage").length() > 0) {
            pic = getArguments().getString("callerimage").replace("http://", "https://");
        }

        Glide.with(activity).load(pic).placeholder( R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(binding.imgcaller);
        binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1300));
        callername = getArguments().getString("callername");
        if ((callername != null ? callername.length() : 0) > 0 && callername.contains("(")) {
            String[] splittedname = callername.split("\\(");
            binding.txtcallerlabel.setText("Calling " + splittedname[0]);
        } else {
            binding.txtcallerlabel.setText("Calling " + callername);
        }
        mp = MediaPlayer.create(activity, R.raw.dialertone);
        mp.start();
        mp.setLooping(true);
    }

    /**
     * A new session is built and connected each time. A session the application still holds is
     * disconnected first, and this fragment is set as the new session's listener. The connect
     * result arrives in onConnected.
     */
    private void Init(String sessionId, String session_token) {
        try {
            if (MyApplication.getInstance().mSession != null) {
                // The old session is disconnected before its reference is overwritten, so it is
                // not left connected with nothing pointing to it.
                MyApplication.getInstance().mSession.disconnect();
            }
            MyApplication.getInstance().mSession = new Session.Builder(activity, "YOUR_OPENTOK_API_KEY", sessionId).build();
            // The listener is set before connect so that onConnected, onStreamReceived and onError
            // reach this fragment.
            MyApplication.getInstance().mSession.setSessionListener(this);
            MyApplication.getInstance().mSession.connect(session_token);

        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building or connecting is sent to errorResponse as a video-call
            // failure, which shows the "Go Back" end view and stops the tone.
            errorResponse(WSUtils.REQ_VIDEOCALL, e.getMessage());
        }
    }

    /**
     * Asks for camera and microphone access with request code 1. The user's answer is not awaited
     * here.
     */
    private void RequestPermissions() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};

        ActivityCompat.requestPermissions(getActivity(), perms, 1);
    }

    /**
     * Runs once the session connects. It builds a publisher suited to the call mode, shows its
     * preview, publishes it, and schedules the no-answer timeout.
     */
    @Override
    public void onConnected(Session session) {
        try {
            // Work is done only while the fragment in the homeFragment container is an
            // OpenVideoFragment_demo. If the user has already navigated away, nothing is
            // published.
            Fragment f = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
            if (f instanceof OpenVideoFragment_demo) {

                if (MyApplication.getInstance().mSession != null) {

                    if (getArguments() != null && getArguments().containsKey("mode")) {
                        // Mode "generalcall" gives an audio-only publisher and hides the preview
                        // container. Any other mode, or no mode, publishes high-resolution camera
                        // video at 30 fps.
                        if (getArguments().get("mode").equals("generalcall")) {

                            mPublisher = new Publisher.Builder(context).name(MyApplication.getInstance().user.firstName)
                                    .videoTrack(false)
                                    .build();

                            binding.publisherContainer.setVisibility(View.GONE);

                        } else {
                            mPublisher = new Publisher.Builder(context).
                                    resolution(Publisher.CameraCaptureResolution.HIGH).
                                    frameRate(Publisher.CameraCaptureFrameRate.FPS_30).
                                    build();
                        }
                    } else {
                        mPublisher = new Publisher.Builder(context).
                                resolution(Publisher.CameraCaptureResolution.HIGH).
                                frameRate(Publisher.CameraCaptureFrameRate.FPS_30).
                                build();
                    }

                    // Scales the preview video to fill its container instead of letterboxing it.
                    mPublisher.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");

                    mPublisher.setPublisherListener(this);
                    // A mic muted while dialing stays muted.
                    mPublisher.setPublishAudio(volumeon);
                    // The preview view is added to the layout before publish is called.
                    binding.publisherContainer.addView(mPublisher.getView());

                    MyApplication.getInstance().mSession.publish(mPublisher);

                    // Give up on the call if nobody answers in time
                    MyApplication.getInstance().handler = new Handler();
                    // The runnable and its handler are stored on MyApplication so that
                    // onStreamReceived, onStreamDropped, onClick, the response handlers and
                    // onDestroyView can cancel it with removeCallbacks.
                    MyApplication.getInstance().runnable = new Runnable() {
                        @Override
                        public void run() {
                            StopRingtone();
                            if (MyApplication.getInstance().mSession != null) {
                                MyApplication.getInstance().mSession.disconnect();
                                MyApplication.getInstance().mSession = null;

                                binding.laycallstart.setVisibility(View.GONE);
                                binding.laycallend.setVisibility(View.VISIBLE);
                                binding.txtnavigateback.setVisibility(View.VISIBLE);
                                binding.txtcallendtime.setText("Caller not responding...");
                                binding.txtcallendtime.startAnimation(AnimUtil.faceOut(activity, 1000));
                            }
                            // runService sends the open-session request even when the session is
                            // already gone. Its success reply then finds no session and the
                            // "Caller not responding..." text, so it keeps this end view on screen
                            // instead of popping back.
                            runService();
                        }
                    };
                    // The timeout is 37000 ms, that is 37 seconds, counted from when the session
                    // connects rather than from when dialing began. Any received stream cancels
                    // it.
                    MyApplication.getInstance().handler.postDelayed(MyApplication.getInstance().runnable, 37000);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected(Session session) {
        Log.d("CallDisconnect", "dis");
        Log.d(TAG, "onDisconnected: disconnected from session " + session.getSessionId());
    }

    /**
     * Subscribes to each remote stream that arrives. It ends the dialing state and lays out
     * subscriber views by arrival index.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
        // Uses the same guard as onConnected, so streams that arrive after the user has navigated
        // away are ignored.
        Fragment f = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
        if (f instanceof OpenVideoFragment_demo) {
            try {
                // The first stream means the callee answered: the tone stops and the no-answer
                // timeout is cancelled.
                StopRingtone();
                try {
                    // Wrapped in its own try so that a missing handler does not stop the stream
                    // from being handled.
                    MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (MyApplication.getInstance().mSession != null) {

                    mSubscriber = new Subscriber.Builder(getActivity(), stream).build();
                    MyApplication.getInstance().mSession.subscribe(mSubscriber);
                    // The new subscriber is added to both collections before the layout code runs.
                    // Its index in the list then picks its container.
                    mSubscribers.add(mSubscriber);
                    mSubscriberStreams.put(stream, mSubscriber);
                    // Logs the data attached to this device's own session connection.
                    Log.d("sessdata",MyApplication.getInstance().mSession.getConnection().getData().toString());

                    // When the fourth stream arrives while the second row is showing, the newest
                    // subscriber at index 3 is taken out of both collections, unsubscribed and
                    // destroyed, and no view is added for it.
                    if (mSubscribers.size() == maxSubscribers) {
                        if (binding.layout1.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, "Maximum People are in call", Toast.LENGTH_SHORT).show();
                            Subscriber sub = mSubscribers.get(maxSubscribers - 1);
                            mSubscribers.remove(sub);
                            mSubscriberStreams.remove(sub.getStream());
                            MyApplication.getInstance().mSession.unsubscribe(sub);
                            sub.destroy();
                        }
                    }

                    else {

                        // A map size above one means this is the second or third stream, so the
                        // whole grid is rebuilt.
                        if (mSubscriberStreams.size() > 1) {
                            // A stream without video turns the call into a voice call: the
                            // publisher stops sending video and the voice panel with the caller
                            // name replaces the preview.
                            if (stream.hasVideo() == false) {
                                binding.progressBar3.setVisibility(View.GONE);
                                mPublisher.setPublishVideo(false);

                                binding.publisherContainer.setVisibility(View.GONE);
                                binding.layvoicecall.setVisibility(View.VISIBLE);
                                binding.txtvoicename.setText("Call Connected to " + callername);


                            } else {
                                // All four containers are emptied first because a view that still
                                // has a parent cannot be added to another container. The earlier
                                // subscribers' views are then added back into fixed slots.
                                binding.subscriberContainer0.removeAllViews();
                                binding.subscriberContainer1.removeAllViews();
                                binding.subscriberContainer2.removeAllViews();
                                binding.subscriberContainer3.removeAllViews();
                                // Example: when the second stream arrives the list size is 2, so
                                // count is 1 and the id resolves to subscriber_container1.
                                // Subscriber 0 goes back into container 0, the second row is
                                // shown, and the new view goes into container 1.
                                int count = (mSubscribers.size() - 1);
                                // The layout must define ids subscriber_container0 to
                                // subscriber_container3, because the id is looked up by name.
                                int id = getResources().getIdentifier("subscriber_container" + new Integer(count).toString(),
                                        "id", getActivity().getPackageName());
                                RelativeLayout r1 = (RelativeLayout) v.findViewById(id);

                                if (count == 1)
                                {
                                    if (mSubscriberStreams.size() == 2) {
                                        Subscriber sub = mSubscribers.get(0);
                                        binding.subscriberContainer0.addView(sub.getView());
                                    }
                                    binding.layout1.setVisibility(View.VISIBLE);
                                }
                                // For a third stream, count is 2: subscribers 0 and 1 are placed
                                // back in containers 0 and 1, container 2 is made visible, and the
                                // new subscriber's view goes into it.
                                if (count == 2) {
                                    if (mSubscriberStreams.size() == 3) {
                                        Subscriber sub = mSubscribers.get(0);
                                        binding.subscriberContainer0.addView(sub.getView());

                                        Subscriber sub1 = mSubscribers.get(1);
                                        binding.subscriberContainer1.addView(sub1.getView());
                                    }
                                    binding.subscriberContainer2.setVisibility(View.VISIBLE);
                                }
                                if (count == 3) {
                                    binding.subscriberContainer3.setVisibility(View.VISIBLE);
                                }

                                // Subscriber video fills its container in the same way as the
                                // preview.
                                mSubscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");
                                r1.addView(mSubscriber.getView());

                            }

                            // Puts the publisher's GL surface on top so the local preview still
                            // draws over the subscriber video surfaces.
                            if (mPublisher.getView() instanceof GLSurfaceView) {
                                ((GLSurfaceView) mPublisher.getView()).setZOrderOnTop(true);
                            }
                        } else {

                            // With the map holding only this stream, the first answer sets up the
                            // call screen.
                            if (stream.hasVideo() == false) {
                                binding.progressBar3.setVisibility(View.GONE);
                                mPublisher.setPublishVideo(false);

                                binding.publisherContainer.setVisibility(View.GONE);
                                binding.layvoicecall.setVisibility(View.VISIBLE);
                                binding.txtvoicename.setText("Call Connected to " + callername);

                            } else {
                                // With one subscriber, count is 0, so the view goes into
                                // subscriber_container0 and none of the count checks below match.
                                int count = (mSubscribers.size() - 1);
                                int id = getResources().getIdentifier("subscriber_container" + new Integer(count).toString(),
                                        "id", getActivity().getPackageName());
                                RelativeLayout r1 = (RelativeLayout) v.findViewById(id);

                                if (count == 1)
                                    binding.layout1.setVisibility(View.VISIBLE);
                                if (count == 2)
                                    binding.subscriberContainer2.setVisibility(View.VISIBLE);
                                if (count == 3)
                                    binding.subscriberContainer3.setVisibility(View.VISIBLE);

                                mSubscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");

                                r1.addView(mSubscriber.getView());

                            }

                            // Swaps the dialing view for the call view: subscriber row, bottom
                            // controls and divider.
                            layoutSubscriber.setVisibility(View.VISIBLE);
                            layoutBottom.setVisibility(View.VISIBLE);
                            binding.linebottom.setVisibility(View.VISIBLE);
                            binding.laycallstart.setVisibility(View.GONE);
                            // The clock starts only while its panel is hidden. This keeps a second
                            // Timer from starting if this branch runs again.
                            if (binding.relTimer.getVisibility() == View.GONE) {
                                binding.relTimer.startAnimation(AnimUtil.faceOut(getActivity(), 1300));
                                binding.relTimer.setVisibility(View.VISIBLE);
                                startDialTimer();
                            }
                            if (mPublisher.getView() instanceof GLSurfaceView) {
                                ((GLSurfaceView) mPublisher.getView()).setZOrderOnTop(true);
                            }

                        }
                    }


                } else {
                    // With no session held, the call is shown as dropped, with a "Go Back" button
                    // and the call controls hidden.
                    binding.laycallstart.setVisibility(View.GONE);
                    binding.relbottom.setVisibility(View.VISIBLE);
                    binding.linebottom.setVisibility(View.VISIBLE);
                    binding.laycallend.setVisibility(View.VISIBLE);
                    binding.btnendcall.setText("Go Back");
                    binding.txtcallendtime.setText("Unfortunately Call dropped , please try again later");
                    binding.imgcamera.setVisibility(View.INVISIBLE);
                    binding.imgvolume.setVisibility(View.INVISIBLE);
                    binding.imgloudspeaker.setVisibility(View.INVISIBLE);
                    binding.publisherContainer.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Removes the subscriber for a stream that has ended and repacks the remaining views. When no
     * stream is left, the call is ended.
     */
    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i("Drop", "Stream Dropped");
        Subscriber subscriber = mSubscriberStreams.get(stream);
        // A stream this fragment never subscribed to, such as the fourth one dropped for being
        // over the limit, is ignored.
        if (subscriber == null) {
            return;
        }
        // The map size here is taken before the removal, so this branch covers the case where at
        // least one other stream remains.
        if (mSubscriberStreams.size() > 1) {
            // The index must be read before the subscriber is removed, because it names the
            // container the view was placed in.
            int count = mSubscribers.indexOf(subscriber);

            int id = getResources().getIdentifier("subscriber_container" + new Integer(count).toString(),
                    "id", getActivity().getPackageName());
            mSubscribers.remove(subscriber);
            mSubscriberStreams.remove(stream);


            RelativeLayout r1 = (RelativeLayout) v.findViewById(id);
            r1.removeView(subscriber.getView());
            // Index 0 hides the first row, index 1 hides the second row, and a higher index hides
            // only its own container.
            if (count == 0)
                binding.layout0.setVisibility(View.GONE);
            else if (count == 1)
                binding.layout1.setVisibility(View.GONE);
            else r1.setVisibility(View.GONE);

            binding.subscriberContainer0.removeAllViews();
            binding.subscriberContainer1.removeAllViews();
            binding.subscriberContainer2.removeAllViews();
            binding.subscriberContainer3.removeAllViews();

            // Only the first two remaining subscribers get their views back. Example: with A, B
            // and C showing, if B drops, A returns to container 0 and C, now at index 1, goes to
            // container 1 with the second row visible.
            for (int i = 0; i < mSubscribers.size(); i++) {
                if (i == 0) {
                    Subscriber sub = mSubscribers.get(0);
                    binding.subscriberContainer0.addView(sub.getView());
                    binding.layout0.setVisibility(View.VISIBLE);

                    if (binding.subscriberContainer2.getVisibility() == View.VISIBLE) {
                        binding.subscriberContainer2.setVisibility(View.GONE);
                    }
                    binding.layout1.setVisibility(View.GONE);
                }
                if (i == 1) {
                    binding.layout1.setVisibility(View.VISIBLE);
                    Subscriber sub = mSubscribers.get(1);
                    binding.subscriberContainer1.addView(sub.getView());
                }


            }

        } else {
            // This was the only tracked stream: its view is removed and its row or container is
            // hidden.
            int count = mSubscribers.indexOf(subscriber);

            int id = getResources().getIdentifier("subscriber_container" + new Integer(count).toString(),
                    "id", getActivity().getPackageName());
            mSubscribers.remove(subscriber);
            mSubscriberStreams.remove(stream);
            RelativeLayout r1 = (RelativeLayout) v.findViewById(id);
            r1.removeView(subscriber.getView());
            if (count == 0)
                binding.layout0.setVisibility(View.GONE);
            else if (count == 1)
                binding.layout1.setVisibility(View.GONE);
            else r1.setVisibility(View.GONE);

            if (mSubscribers.size() == 1) {
                Subscriber sub = mSubscribers.get(0);
                binding.subscriberContainer0.addView(sub.getView());
                binding.layout0.setVisibility(View.VISIBLE);
                if (binding.subscriberContainer2.getVisibility() == View.VISIBLE) {
                    binding.subscriberContainer2.setVisibility(View.GONE);
                }
            }
        }

        // Once the last remote stream is gone, the timeout is cancelled and the call ends with the
        // "Call ended on" message.
        if (mSubscriberStreams.size() == 0) {
            MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
            disconnectSession("");
        }
    }

    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
        // Logs the id of the stream created for this device's publisher.
        Log.d("StreamId", stream.getStreamId());
    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
        Log.d("pubdestroy", "");
    }

    @Override
    public void onError(Session session, OpentokError opentokError) {
        // The call cannot go on: the clock, tone, timeout and session are stopped and the end
        // screen is shown.
        if (timer != null) {
            timer.cancel();
        }
        // Order matters here: errorResponse first fills the end view with the login-failure text.
        // disconnectSession then replaces that text with "Call disconnected" when a publisher
        // exists and releases the session. If no session is held, it returns at once.
        errorResponse(WSUtils.REQ_VIDEOCALL, opentokError.getMessage());
        disconnectSession("disconnect");
    }

    /**
     * A publisher error only logs and silences the tone. The session and any subscribers stay as
     * they are.
     */
    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {
        Log.e(TAG, "Publisher error: " + opentokError.getMessage());
        StopRingtone();
    }

    /**
     * Sends request 163, whose reply carries the session id and token. The site id sent is the
     * given siteId when non-empty; otherwise family_siteid when a non-empty family_id is stored,
     * otherwise the stored siteId.
     */
    private void InitiateCall(String resident_id, String caller_id, String familyId, String siteId) {
        String univsiteid = localStorage.getString("siteId", "");
        if (localStorage.getString("family_id", "") != null && localStorage.getString("family_id", "").length() > 0) {
            univsiteid = localStorage.getString("family_siteid", "");
        }
        if (siteId != null && siteId.length() > 0) {
            univsiteid = siteId;
        }

        // WSUtils sends the reply back through this fragment's IParserListener methods with
        // REQ_VIDEOCALL as the request code.
        Call<JsonElement> call = MyApplication.getWsClientListenerLocal().videocall(resident_id, caller_id, familyId,univsiteid);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_VIDEOCALL, call, this);
    }

    /**
     * Starts a new fixed-rate timer that first fires after one second and then every second after
     * that. Each tick posts a clock update to the UI thread through MainActivity.parent, because
     * TimerTask runs on the timer's own background thread, and then adds 1000 ms to count.
     */
    public void startDialTimer() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                MainActivity.parent.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.txtTimer.setText(getTime(count));
                    }
                });
                count += 1000;
            }
        }, 1000, 1000);
    }

    /**
     * Formats milliseconds as hours, minutes and seconds, each padded to at least two digits.
     * Example: 3725000 ms is 1 h, then 62 − 60 = 2 min, then 3725 − 3720 = 5 s, giving "01:02:05".
     * Hours are not wrapped at 24, so 90000000 ms gives "25:00:00". An exception returns the empty
     * string.
     */
    public String getTime(long millis) {

        try {
            return String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millis),
                    TimeUnit.MILLISECONDS.toMinutes(millis)
                            - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                    TimeUnit.MILLISECONDS.toSeconds(millis)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Handles all the call controls: hang-up or back, send the decline request, switch camera, the
     * mic, ring and speaker toggles, and the back link.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnendcall) {
            // The button's label is the state. After any teardown sets it to "Go Back", the same
            // button leaves the screen instead of hanging up.
            if (binding.btnendcall.getText().toString().contentEquals("Go Back")) {
                RecordAction("Go Back");
                // Clears the keep-screen-on window flag before popping back.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else {
                RecordAction("End Call");
                // Hanging up during dialing must cancel the no-answer timeout, or it would fire
                // later on this screen.
                MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
                // When a call was answered, the clock row is hidden and the end button is centred
                // in the freed space.
                if (mSubscriber != null) {
                    mSubscriber = null;
                    binding.relTimer.setVisibility(View.GONE);
                    binding.llcalltimer.setVisibility(View.GONE);
                    binding.llendcall.setGravity(Gravity.CENTER);
                    binding.llsound.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                    binding.publisherContainer.removeAllViews();
                    binding.publisherContainer.setVisibility(View.GONE);
                }
                if (timer != null) {
                    timer.cancel();
                }
                if (binding.layvoicecall.getVisibility() == View.VISIBLE) {
                    binding.layvoicecall.setVisibility(View.GONE);
                }
                // With a session held, the publisher is removed, unpublished and destroyed, and
                // then the session is disconnected and cleared. The end view then shows the
                // elapsed clock text, for example "Call ended on 00:01:05".
                if (MyApplication.getInstance().mSession != null) {
                    if (mPublisher != null) {
                        binding.publisherContainer.removeView(mPublisher.getView());
                        MyApplication.getInstance().mSession.unpublish(mPublisher);
                        mPublisher.destroy();
                        mPublisher = null;

                        binding.publisherContainer.setVisibility(View.GONE);
                    }

                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;

                    binding.btnendcall.setText("Go Back");
                    binding.txtcallendtime.setText("Call ended on " + binding.txtTimer.getText().toString());
                    binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
                    binding.laycallend.setVisibility(View.VISIBLE);
                }

                // Camera, mute and speaker controls are hidden in every hang-up path, because
                // there is nothing left to control.
                binding.imgcamera.setVisibility(View.INVISIBLE);
                binding.imgvolume.setVisibility(View.INVISIBLE);
                binding.imgloudspeaker.setVisibility(View.INVISIBLE);

                //remove screen on
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } else if (viewId == R.id.imgdialer) {
            RecordAction("dialer");
            // The dialer button sends the open-session request. Its reply or failure ends the call
            // and leaves the screen.
            runService();
        } else if (viewId == R.id.txtnavigateback) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } else if (viewId == R.id.imgcamera) {
            // Switches to the device's next camera.
            mPublisher.cycleCamera();
        } else if (viewId == R.id.imgvolume) {
            // Mute toggle: it flips the shared mic flag, the icon and the publisher's audio.
            if (volumeon == false) {
                binding.imgvolume.setImageResource(R.drawable.ic_mic_on);
                volumeon = true;
                mPublisher.setPublishAudio(true);
            } else if (volumeon == true) {
                binding.imgvolume.setImageResource(R.drawable.ic_mic_off);
                volumeon = false;
                mPublisher.setPublishAudio(false);
            }
        } else if (viewId == R.id.imgspeaker) {
            // Only the dial-tone volume is changed. Once StopRingtone has cleared mp, just the
            // icon and flag change.
            if (speakeron == false) {
                binding.imgspeaker.setImageResource(R.drawable.ic_ring_on);
                speakeron = true;
                if (mp != null) {
                    mp.setVolume(1.0f, 1.0f);
                }
            } else if (speakeron == true) {
                binding.imgspeaker.setImageResource(R.drawable.ic_ring_off);
                speakeron = false;
                if (mp != null) {
                    mp.setVolume(0.0f, 0.0f);
                }
            }
        } else if (viewId == R.id.imgmic) {
            // Shares volumeon with the volume button and updates both icons, so the two stay in
            // step. The null check lets it be used during dialing, before onConnected builds the
            // publisher.
            if (volumeon == false) {
                binding.imgmic.setImageResource(R.drawable.ic_mic_on);
                binding.imgvolume.setImageResource(R.drawable.ic_mic_on);
                volumeon = true;
                if (mPublisher != null) {
                    mPublisher.setPublishAudio(true);
                }
            } else if (volumeon == true) {
                binding.imgmic.setImageResource(R.drawable.ic_mic_off);
                binding.imgvolume.setImageResource(R.drawable.ic_mic_off);
                volumeon = false;
                if (mPublisher != null) {
                    mPublisher.setPublishAudio(false);
                }
            }
        } else if (viewId == R.id.imgloudspeaker) {
            // Switches the device audio route between speakerphone and handset through the OpenTok
            // audio device.
            if (loudspeaker == false) {
                binding.imgloudspeaker.setImageResource(R.drawable.ic_audio_on);
                AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                loudspeaker = true;
            } else if (loudspeaker == true) {
                binding.imgloudspeaker.setImageResource(R.drawable.ic_speaker_handset);
                AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.Handset);
                loudspeaker = false;
            }
        }
    }

    /**
     * Reports a user action to Common under "Call Family". It is skipped when MainActivity.parent
     * is null.
     */
    private void RecordAction(String action) {
        if (MainActivity.parent != null) {
            Common.CallUserActions(action, "Call Family", MainActivity.parent, this);
        }
    }

    /**
     * Sends the open-session request that tells the server to end or decline the call. The dialer
     * button stays disabled until a response callback enables it again, so repeated taps send no
     * second request.
     */
    private void runService() {
        binding.imgdialer.setEnabled(false);
        Call<JsonElement> call;
        // A calltoid argument marks a Family call: the family id and family site are used when a
        // family site is stored, otherwise the user's own id and siteId. A resandcallto argument
        // marks a Staff call. Anything else uses the stored family id in both id slots.
        if (getArguments() != null && getArguments().containsKey("calltoid")) {
            if (localStorage.getString("family_siteid", "") != null && localStorage.getString("family_siteid", "").length() > 0) {
                call = MyApplication.getWsClientListenerLocal().openSession(localStorage.getString("family_id", ""), getArguments().getString("calltoid"), localStorage.getString("family_siteid", ""),disconnectCallername);
            } else {
                // The display name is rebuilt from the stored names before it is sent in this
                // branch.
                disconnectCallername = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
                call = MyApplication.getWsClientListenerLocal().openSession(localStorage.getString("id", ""), getArguments().getString("calltoid"), localStorage.getString("siteId", ""),disconnectCallername);
            }
        } else {
            if (getArguments() != null && getArguments().containsKey("resandcallto"))
                call = MyApplication.getWsClientListenerLocal().openSession(getArguments().getString("resandcallto"), getArguments().getString("resandcallto"), getArguments().getString("siteid"),disconnectCallername);
            else
                call = MyApplication.getWsClientListenerLocal().openSession(localStorage.getString("family_id", ""), localStorage.getString("family_id", ""), localStorage.getString("family_siteid", ""),disconnectCallername);
        }
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_OPEN_SESSION, call, this);
    }


    /**
     * Ends the call after an error or after the last stream drops. val picks the end message:
     * "calldrop", "disconnect", or anything else for the elapsed-time text. Nothing is done when
     * no session is held.
     */
    private void disconnectSession(String val) {

        if (MyApplication.getInstance().mSession == null) {
            return;
        }

        MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);

        // Each subscriber is unsubscribed and destroyed, but both collections keep their entries.
        if (mSubscribers.size() > 0) {
            for (Subscriber subscriber : mSubscribers) {
                if (subscriber != null) {

                    MyApplication.getInstance().mSession.unsubscribe(subscriber);
                    subscriber.destroy();
                }
            }
        }

        StopRingtone();
        if (binding.layvoicecall.getVisibility() == View.VISIBLE) {
            binding.layvoicecall.setVisibility(View.GONE);
        }
        // The end view is built only while a publisher exists. After a hang-up has already
        // destroyed the publisher, only the session and controls are handled here.
        if (mPublisher != null) {

            binding.relTimer.setVisibility(View.GONE);
            binding.llcalltimer.setVisibility(View.GONE);
            binding.llendcall.setGravity(Gravity.CENTER);
            binding.llsound.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            binding.publisherContainer.removeView(mPublisher.getView());
            MyApplication.getInstance().mSession.unpublish(mPublisher);
            mPublisher.destroy();
            mPublisher = null;

            binding.btnendcall.setText("Go Back");
            // "disconnect" also releases the session right away. The other values leave that to
            // the check below.
            if (val.length() > 0 && val.contentEquals("calldrop")) {
                binding.txtcallendtime.setText("Call dropped , please try again later");
            } else if (val.length() > 0 && val.contentEquals("disconnect")) {
                binding.txtcallendtime.setText("Call disconnected , please try again later");
                if (MyApplication.getInstance().mSession != null) {
                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;
                }
            } else {
                binding.txtcallendtime.setText("Call ended on " + binding.txtTimer.getText().toString());
            }
            binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            binding.laycallend.setVisibility(View.VISIBLE);
        }
        // With no subscribers listed, the session is disconnected and cleared. After an answered
        // call, the session stays held here unless the "disconnect" branch above already released
        // it.
        if (mSubscribers.size() == 0) {
            if (MyApplication.getInstance().mSession != null) {
                MyApplication.getInstance().mSession.disconnect();
                MyApplication.getInstance().mSession = null;
            }
        }
        binding.imgcamera.setVisibility(View.INVISIBLE);
        binding.imgvolume.setVisibility(View.INVISIBLE);
        binding.imgloudspeaker.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles replies to the call request and the open-session request. It enables the dialer
     * button again first, whichever request answered.
     */
    @Override
    public void successResponse(int reqCode, Object resp) {
        binding.imgdialer.setEnabled(true);
        switch (reqCode) {
            case WSUtils.REQ_OPEN_SESSION:
                // The open-session reply means the call was ended on the server. callDeclined
                // stays true while the state is cleared, so a video-call reply that arrives during
                // this window does not connect.
                callDeclined = true;
                if (mSubscriber != null) {
                    mSubscriber = null;
                    binding.relTimer.setVisibility(View.GONE);
                    binding.llcalltimer.setVisibility(View.GONE);
                    binding.layvoicecall.setVisibility(View.GONE);
                }
                if (timer != null) {
                    timer.cancel();
                }
                StopRingtone();
                // While a session is held it is torn down, the user is told the call was
                // disconnected, and the screen is popped.
                if (MyApplication.getInstance().mSession != null) {
                    if (MyApplication.getInstance().runnable != null) {
                        MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;
                    Common.showToast(activity, "Call has been Disconnected");
                    activity.getSupportFragmentManager().popBackStack();
                    callDeclined = false;
                } else {
                    // The no-answer timeout already shows its own end view, so the toast and pop
                    // are skipped when that text is on screen.
                    if (!binding.txtcallendtime.getText().toString().contentEquals("Caller not responding...")) {
                        Common.showToast(activity, "Call has been Disconnected");
                        activity.getSupportFragmentManager().popBackStack();
                    }
                    callDeclined = false;
                }
                break;
            case WSUtils.REQ_VIDEOCALL:
                String sessionid1 = null;
                String session_token1 = null;
                try {

                    JsonParser parser = new JsonParser();
                    // The response body is a JSON string that itself holds JSON text, so it is
                    // unwrapped with getAsString before being parsed as an object. If parsing
                    // fails, the failure screen is shown and Init is not reached.
                    String object = parser.parse(String.valueOf(resp)).getAsString();
                    JSONObject jsonObject = new JSONObject(object);

                    sessionid1 = jsonObject.getString("sessionid");
                    session_token1 = jsonObject.getString("token");


                } catch (JSONException ex) {
                    errorResponse(WSUtils.REQ_VIDEOCALL, ex.getMessage());
                    return;
                }
                // The video area is shown even when Init is skipped below.
                binding.videoLayout.setVisibility(View.VISIBLE);
                // callDeclined is set while a decline or hang-up from request 125 or the broadcast
                // receiver is being handled. Checking it here stops a late session response from
                // connecting a call that was already turned down. A reply that comes after the
                // screen was left connects nothing either.
                if (!callDeclined && getView() != null)
                    Init(sessionid1, session_token1);
                break;
        }
    }

    /**
     * Any request that reaches the server but is rejected gets the same login-error toast, and the
     * dialer button is enabled again.
     */
    @Override
    public void unSuccessResponse(int reqCode, Object resp) {
        binding.imgdialer.setEnabled(true);
        Common.showToast(activity, getString(R.string.str_reqlogin));
    }

    /**
     * Handles failed requests. A failed open-session request still ends the call, and a failed
     * call request shows the end view.
     */
    @Override
    public void errorResponse(int reqCode, String resp) {
        switch (reqCode) {
            case WSUtils.REQ_OPEN_SESSION:
                binding.imgdialer.setEnabled(true);
                // getString needs the fragment to be attached, so nothing further is done once it
                // has left its activity.
                if (!isAdded()) return;
                Common.showToast(activity, getString(R.string.str_reqlogin));
                callDeclined = true;
                if (mSubscriber != null) {
                    mSubscriber = null;
                    binding.relTimer.setVisibility(View.GONE);
                    binding.llcalltimer.setVisibility(View.GONE);
                }
                if (timer != null) {
                    timer.cancel();
                }
                StopRingtone();
                if (MyApplication.getInstance().mSession != null) {
                    if (MyApplication.getInstance().runnable != null) {
                        MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;
                    activity.getSupportFragmentManager().popBackStack();
                    callDeclined = false;
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                    callDeclined = false;
                }
                break;
            case WSUtils.REQ_VIDEOCALL:
                // The call request failed: the dialing view becomes the end view with the
                // login-error text, and "Go Back" is the only action left.
                binding.laycallstart.setVisibility(View.GONE);
                binding.relbottom.setVisibility(View.VISIBLE);
                binding.linebottom.setVisibility(View.VISIBLE);
                binding.laycallend.setVisibility(View.VISIBLE);
                binding.btnendcall.setText("Go Back");
                binding.txtcallendtime.setText(R.string.str_reqlogin);
                binding.imgcamera.setVisibility(View.INVISIBLE);
                binding.imgvolume.setVisibility(View.INVISIBLE);
                binding.imgloudspeaker.setVisibility(View.INVISIBLE);
                binding.publisherContainer.setVisibility(View.GONE);
                StopRingtone();
                break;
        }
    }

    /**
     * Enables the dialer button again and shows the no-connection toast for any request.
     */
    @Override
    public void noInternetConnection(int reqCode) {
        binding.imgdialer.setEnabled(true);
        Common.showToast(activity, getString(R.string.toast_no_connection));
    }


    /**
     * While the screen is visible it listens for the in-app decline broadcast. A new receiver is
     * registered on each resume and unregistered in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MAIN);
        // Any ACTION_MAIN broadcast that reaches it is treated as the callee declining: clock,
        // tone, timeout and session are stopped, and the screen is popped at once.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String mMessage = intent.getStringExtra("CallMessage");
                // This local callername hides the field and is taken from the broadcast, so the
                // toast names whoever the broadcast says declined.
                String callername = intent.getStringExtra("callername");
                callDeclined = true;
                if (mSubscriber != null) {
                    mSubscriber = null;
                    binding.relTimer.setVisibility(View.GONE);
                    binding.llcalltimer.setVisibility(View.GONE);
                }
                if (timer != null) {
                    timer.cancel();
                }
                StopRingtone();
                if (MyApplication.getInstance().mSession != null) {
                    if (MyApplication.getInstance().runnable != null) {
                        MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    callDeclined = false;
                } else {
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    callDeclined = false;
                }
                Common.showToast(activity, callername + " declined your call");
            }
        };
        // From API level 26 the overload that takes flags is used, with RECEIVER_NOT_EXPORTED so
        // only broadcasts from this app are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so the receiver is not left
        // registered while the fragment is paused.
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Builds a touch listener that drags a view by moving its margins inside a RelativeLayout
     * parent. It returns true so every touch event is consumed.
     */
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // Example: a press at raw x 300 on a view with left margin 100 stores 200
                        // here. Moving the finger to 350 then sets the left margin to 150.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // The right and bottom margins are zeroed so that only the left and top
                        // margins place the view.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        v.setLayoutParams(layoutParams);
                        break;
                }
                // The video area is invalidated after each event so it redraws at the view's new
                // position.
                binding.videoLayout.invalidate();
                return true;
            }
        };
    }

    /**
     * The finger's offset from the view's left and top margins, recorded on press and used while
     * dragging.
     */
    private int xDelta, yDelta;

    /**
     * Final cleanup when the view is destroyed: releases the tone, timeout, clock, session and
     * publisher so that no call keeps running after the screen is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a tone that is still playing is stopped and released here.
        if (mp != null && mp.isPlaying()) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (MyApplication.getInstance().handler != null) {
            MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
        }
        if (timer != null) {
            timer.cancel();
        }
        // The publisher is unpublished before the session is disconnected, and destroyed
        // afterwards, even when no session is held.
        if (MyApplication.getInstance().mSession != null) {
            if (mPublisher != null) {
                MyApplication.getInstance().mSession.unpublish(mPublisher);
            }
            MyApplication.getInstance().mSession.disconnect();
            MyApplication.getInstance().mSession = null;
        }
        if (mPublisher != null) {
            mPublisher.destroy();
            mPublisher = null;
        }
    }

    /**
     * Stops and releases the dial tone and clears mp. Later calls and ring-volume taps then find
     * nothing to act on.
     */
    private void StopRingtone() {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }
}
