/*
 * Runs one video or voice call screen on the OpenTok Android SDK: it fetches a session id and
 * token from a web endpoint, connects a session kept on the application singleton, publishes the
 * local camera or microphone and lays out up to four remote subscribers. onCreateView picks a call
 * setup from the tag argument, may start a looping dial tone, and calls InitiateCall. The Volley
 * response leads to Init and then to the asynchronous onConnected, onStreamReceived and
 * onStreamDropped callbacks. A 36-second handler posted on connect ends the call unless a stream
 * arrives first, and a static Timer counts elapsed time once the first stream shows. The ending
 * paths release the tone, the timeout and the timer, unpublish and disconnect, mostly through
 * stopDialing and disconnectSession, and the end button's own text then switches it to navigating
 * back.
 */
package mycc.cic.bupaconnect.Fragments;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Listens for session events, publisher events, button clicks and web-service parser results; the
 * publisher and parser callbacks are empty, so only session callbacks and clicks change state.
 */
public class ConferenceCallFragment extends BaseFragment implements Session.SessionListener, PublisherKit.PublisherListener, View.OnClickListener, IParserListener {
    private Context context;
    public FragementVideoSessionBinding binding;
    public View v;
    private Subscriber mSubscriber;
    private Publisher mPublisher;
    /**
     * Static, so every instance of this fragment shares one elapsed-time timer; startDialTimer
     * replaces it and the stop paths cancel whichever one was stored last.
     */
    public static Timer timer;
    public RelativeLayout layoutBottom;
    public LinearLayout layoutSubscriber;
    public LocalStorage localStorage;
    public boolean callDeclined;
    public String callername;
    /**
     * Whether the local microphone is sent; onConnected reads it when it builds the publisher, and
     * both mic buttons flip it.
     */
    public boolean volumeon = true;
    /**
     * Looping dial tone; each stop path releases it and sets it back to null, so the null checks
     * keep it from being stopped twice.
     */
    public MediaPlayer mp = null;

    /**
     * List order decides each subscriber's screen slot: index n maps to the view id
     * subscriber_container plus n.
     */
    private ArrayList<Subscriber> mSubscribers = new ArrayList<Subscriber>();
    /**
     * Finds the subscriber for a stream when that stream drops; when this map becomes empty, the
     * call is treated as over.
     */
    private HashMap<Stream, Subscriber> mSubscriberStreams = new HashMap<Stream, Subscriber>();
    /**
     * Elapsed call time in milliseconds, advanced by 1000 on each timer tick.
     */
    public int count = 0;
    /**
     * Controls only the dial tone's volume, not the call audio.
     */
    private boolean speakeron = true;
    /**
     * Mirrors the audio output mode: true for speakerphone, false for handset.
     */
    private boolean loudspeaker = true;

    /**
     * A stream that arrives while four subscribers exist is refused, e.g. size 4 gives 4 + 1 > 4.
     */
    private final int MAX_NUM_SUBSCRIBERS = 4;
    /**
     * Token from the last Init, reused by the camera button to reconnect.
     */
    private String localToken = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragement_video_session, container, false);
        v = binding.getRoot();
        context = v.getContext();

        // The caller name sent later with the openSession request is the stored first and last
        // names joined by one space.
        localStorage = LocalStorage.getInstance(activity);
        disconnectCallername = localStorage.getString("firstName", "") + " " + localStorage.getString("lastName", "");
        // Asks for camera and microphone with request code 1; the request is asynchronous, so the
        // call setup below continues before the user answers.
        RequestPermissions();
        binding.btnendcall.setOnClickListener(this);
        binding.txtnavigateback.setOnClickListener(this);
        binding.imgdialer.setOnClickListener(this);
        binding.imgcamera.setOnClickListener(this);
        binding.imgvolume.setOnClickListener(this);
        binding.imgspeaker.setOnClickListener(this);
        binding.imgmic.setOnClickListener(this);
        binding.imgloudspeaker.setOnClickListener(this);

        //region Load Layout
        layoutSubscriber = binding.layout0;
        layoutBottom = binding.relbottom;
        //endregion

        //region Call Method According Request
        String name = getString(R.string.str_tag);
        // The str_tag resource is the argument key whose value picks one of four setups, so this
        // fragment needs an arguments bundle that holds that key.
        final String strResidentId = MyApplication.getInstance().user.familyId;
        final String strUserId = MyApplication.getInstance().user.id;
        final String strSiteId = MyApplication.getInstance().user.familySiteId;
        final String strCallerId = getArguments().getString("calltoid");

        if (getArguments().getString(name).contentEquals("Family")) {
            // Outgoing call by a family user: WindowSF fills the caller header and starts the
            // tone, and the request names the resident, this user as caller and calltoid as
            // callee.
            WindowSF();
            InitiateCall(strResidentId, strUserId, strCallerId, strSiteId);

        } else if (getArguments().getString(getString(R.string.str_tag)).contentEquals("Notification")) {
            // Incoming call opened from a notification: callfromid is the caller and this user the
            // callee, the dialer, ring and mic buttons are hidden, and no dial tone plays.
            binding.laycallstart.setVisibility(View.VISIBLE);
            Glide.with(activity).load(getArguments().getString("callerprofilepic")).asBitmap().error(R.drawable.ic_user).into(binding.imgcaller);
            binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            callername = getArguments().getString("callername");
            binding.txtcallerlabel.setText("Connecting to " + callername);
            binding.imgdialer.setVisibility(View.INVISIBLE);
            binding.imgspeaker.setVisibility(View.INVISIBLE);
            binding.imgmic.setVisibility(View.INVISIBLE);

            final String strFromCallId = getArguments().getString("callfromid");
            final String strToCallId = MyApplication.getInstance().user.id;
            final String strFromResidentId = getArguments().getString("residentid");

            InitiateCall(strFromResidentId, strFromCallId, strToCallId, strSiteId);

        } else if (getArguments().getString(getString(R.string.str_tag)).contentEquals("Staff")) {
            // Staff call: resandcallto fills both the resident and the callee slot, and the site
            // comes from the arguments instead of the user.
            WindowSF();
            final String strResandCallto = getArguments().getString("resandcallto");
            final String siteid = getArguments().getString("siteid");
            InitiateCall(strResandCallto, strUserId, strResandCallto, siteid);

        } else {
            // Any other tag calls the user's linked family entry, with familyId as both resident
            // and callee; a stored profile picture is loaded only when its stored URL is
            // non-empty.
            binding.laycallstart.setVisibility(View.VISIBLE);
            if (localStorage.getString("family_profilepic", "").length() > 0) {
                Glide.with(activity).load(localStorage.getString("family_profilepic", "")).asBitmap().error(R.drawable.ic_user).into(binding.imgcaller);
            } else {
                binding.imgcaller.setImageResource(R.drawable.ic_user);
            }
            binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            callername = MyApplication.getInstance().user.familyName;
            binding.txtcallerlabel.setText("Calling " + callername);

            final String resID = MyApplication.getInstance().user.familyId;
            final String fromCallId = MyApplication.getInstance().user.id;
            final String toCallId = MyApplication.getInstance().user.familyId;
            final String siteId = MyApplication.getInstance().user.familySiteId;
            InitiateCall(resID, fromCallId, toCallId, siteId);
            // The tone loops until a stream arrives, the no-answer timeout fires or the call ends.
            mp = MediaPlayer.create(activity, R.raw.dialertone);
            mp.start();
            mp.setLooping(true);
        }
        //endregion

        return v;
    }

    //region OpenTok Events and Listeners

    //region On Connected
    @Override
    public void onConnected(Session session) {
        // The session lives on the application singleton, and an ending path may already have
        // cleared it by the time this callback runs.
        if (MyApplication.getInstance().mSession != null) {

            // Mode generalcall publishes audio only, under the user's first name, and hides the
            // local preview; any other mode, or no mode, publishes camera video at HIGH resolution
            // and 30 fps.
            if (getArguments() != null && getArguments().containsKey("mode")) {
                if (getArguments().get("mode").equals("generalcall")) {
                    mPublisher = new Publisher.Builder(context).name(MyApplication.getInstance().user.firstName).videoTrack(false).build();
                    binding.publisherContainer.setVisibility(View.GONE);
                } else {
                    mPublisher = new Publisher.Builder(context).resolution(Publisher.CameraCaptureResolution.HIGH)
                            .frameRate(Publisher.CameraCaptureFrameRate.FPS_30)
                            .build();
                }
            } else {
                mPublisher = new Publisher.Builder(context).resolution(Publisher.CameraCaptureResolution.HIGH)
                        .frameRate(Publisher.CameraCaptureFrameRate.FPS_30)
                        .build();
            }

            mPublisher.setPublisherListener(this);
            // A mic muted while dialing stays muted.
            mPublisher.setPublishAudio(volumeon);

            // The local preview goes into publisherContainer; onStreamReceived later raises a
            // GLSurfaceView preview above the subscriber views.
            binding.publisherContainer.addView(mPublisher.getView());

            MyApplication.getInstance().mSession.publish(mPublisher);

            // Handler and runnable are stored on the application singleton, so onStreamReceived,
            // onStreamDropped and stopDialing can cancel this timeout through the same references.
            MyApplication.getInstance().handler = new Handler();
            // No-answer timeout: releases the tone, disconnects and clears the shared session, and
            // shows the end screen with the back link.
            MyApplication.getInstance().runnable = new Runnable() {
                @Override
                public void run() {

                    // Stop the dial tone
                    if (mp != null) {
                        mp.stop();
                        mp.release();
                        mp = null;
                    }

                    // Acts only while the session is still set; if the call was already ended
                    // elsewhere, the screen stays as it is.
                    if (MyApplication.getInstance().mSession != null) {
                        MyApplication.getInstance().mSession.disconnect();
                        MyApplication.getInstance().mSession = null;

                        binding.laycallstart.setVisibility(View.GONE);
                        binding.laycallend.setVisibility(View.VISIBLE);
                        binding.txtnavigateback.setVisibility(View.VISIBLE);
                        binding.txtcallendtime.setText("Caller not responding...");
                        binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));

                    }
                }
            };
            // Give up when nobody answers within 36 seconds
            MyApplication.getInstance().handler.postDelayed(MyApplication.getInstance().runnable, 6000 * 6);

        }
    }
    //endregion

    //region On New Strem Received
    @Override
    public void onStreamReceived(Session session, Stream stream) {

        // Stop the dial tone
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }

        // The first stream means someone answered, so the no-answer timeout is cancelled; this
        // relies on onConnected having set the handler.
        MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);
        Log.d(MainActivity.TAG, "onStreamReceived: New stream " + stream.getStreamId() + " in session " + session.getSessionId());

        // Refused streams are never put in mSubscriberStreams, so onStreamDropped later ignores
        // them.
        if ((mSubscribers.size() + 1) > MAX_NUM_SUBSCRIBERS) {
            Toast.makeText(activity, "Maximum people are in Call Could'nt add more", Toast.LENGTH_LONG).show();
            return;
        }
        // Each accepted stream gets its own subscriber, kept in both the list and the map, and
        // mSubscriber points at the newest one.
        mSubscriber = new Subscriber.Builder(activity, stream).build();
        MyApplication.getInstance().mSession.subscribe(mSubscriber);
        mSubscribers.add(mSubscriber);
        mSubscriberStreams.put(stream, mSubscriber);

        // The slot index is the list size minus one, e.g. the second subscriber gets position 1,
        // and its container id is looked up by the name subscriber_container1 at runtime.
        int position = mSubscribers.size() - 1;
        int id = getResources().getIdentifier("subscriber_container" + (new Integer(position)).toString(), "id", MainActivity.parent.getPackageName());

        RelativeLayout subContainerLayout = (RelativeLayout) v.findViewById(id);
        mSubscriber.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL");

        // Position 1 shows layout1 and its container, and positions 2 and 3 show their containers;
        // position 0 needs nothing here because layoutSubscriber (layout0) is made visible below.
        if (!(position == 1)) {
            if (!(position == 2)) {
                if (!(position == 3)) {

                } else {
                    binding.subscriberContainer3.setVisibility(View.VISIBLE);
                }
            } else {
                binding.subscriberContainer2.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layout1.setVisibility(View.VISIBLE);
            binding.subscriberContainer1.setVisibility(View.VISIBLE);
        }

        subContainerLayout.addView(mSubscriber.getView());

        layoutSubscriber.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.VISIBLE);
        binding.linebottom.setVisibility(View.VISIBLE);

        binding.laycallstart.setVisibility(View.GONE);

        // 8 is View.GONE, so the elapsed-time row animates in and the timer starts only when the
        // first stream arrives while the row is hidden, not on later joins.
        if (binding.relTimer.getVisibility() == 8) {
            binding.relTimer.startAnimation(AnimUtil.faceOut(getActivity(), 1300));
            binding.relTimer.setVisibility(View.VISIBLE);
            startDialTimer();
        }

        // Puts a GLSurfaceView preview on top of the window's other surfaces, so the subscriber
        // video does not hide it.
        if (mPublisher != null && mPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mPublisher.getView()).setZOrderOnTop(true);
        }

    }
    //endregion

    //region On Stream DroppedH
    @Override
    public void onStreamDropped(Session session, Stream stream) {

        Log.d(MainActivity.TAG, "onStreamDropped: Stream " + stream.getStreamId() + " dropped from session " + session.getSessionId());

        // Streams that drop after the session was cleared are ignored.
        if (MyApplication.getInstance().mSession != null) {
            mSubscriber = mSubscriberStreams.get(stream);
            // Streams refused at the subscriber limit have no entry and are skipped.
            if (mSubscriber == null) {
                return;
            }
            // The container is the view's current parent, because removing shifts later list
            // entries down by one.
            int id = ((View) mSubscriber.getView().getParent()).getId();
            // Scans the four container ids for the one that matches the parent; if none matches,
            // position ends at MAX_NUM_SUBSCRIBERS and no row is hidden below.
            int position = 0;
            while (position < MAX_NUM_SUBSCRIBERS && getResources().getIdentifier("subscriber_container" + position, "id", MainActivity.parent.getPackageName()) != id) {
                position++;
            }
            // Later subscribers move down one index in the list, but their views stay in their old
            // containers.
            mSubscribers.remove(mSubscriber);
            mSubscriberStreams.remove(stream);

            RelativeLayout subContainerLayout = (RelativeLayout) v.findViewById(id);
            subContainerLayout.removeView(mSubscriber.getView());

            // Position 0 hides layout0 and position 1 hides layout1; positions 2 and 3 hide only
            // their own container, below.
            if (!(position == 0)) {
                if (position == 1) {
                    binding.layout1.setVisibility(View.GONE);
                }
            } else {
                binding.layout0.setVisibility(View.GONE);
            }

            subContainerLayout.setVisibility(View.GONE);

            // With no streams left the call is over: the timeout is cancelled, the timer stops,
            // the publisher is unpublished and destroyed, the session disconnects and the end
            // screen shows the last elapsed time.
            if (mSubscriberStreams.size() == 0) {

                MyApplication.getInstance().handler.removeCallbacks(MyApplication.getInstance().runnable);

                // mSubscriber still holds the dropped subscriber here, so this always runs: it
                // collapses the timer row, centers the end button and stretches llsound across the
                // row with weight 1.
                if (mSubscriber != null) {
                    mSubscriber = null;

                    binding.relTimer.setVisibility(View.GONE);
                    binding.llcalltimer.setVisibility(View.GONE);
                    binding.llendcall.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                    );

                    binding.llsound.setLayoutParams(params);
                }

                if (timer != null) {
                    timer.cancel();
                }

                if (binding.layvoicecall.getVisibility() == View.VISIBLE) {
                    binding.layvoicecall.setVisibility(View.GONE);
                }


                if (mPublisher != null) {
                    binding.publisherContainer.removeView(mPublisher.getView());
                    MyApplication.getInstance().mSession.unpublish(mPublisher);
                    mPublisher.destroy();
                    mPublisher = null;
                    binding.publisherContainer.setVisibility(View.GONE);
                }

                if (MyApplication.getInstance().mSession != null) {
                    MyApplication.getInstance().mSession.disconnect();
                    MyApplication.getInstance().mSession = null;
                }

                // onClick checks for the text Go Back to pop the fragment instead of ending the
                // call again.
                binding.btnendcall.setText("Go Back");

                // txtTimer still holds the last time shown, e.g. 00:02:05.
                binding.txtcallendtime.setText("Call ended on " + binding.txtTimer.getText().toString());
                binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
                binding.laycallend.setVisibility(View.VISIBLE);

                binding.imgcamera.setVisibility(View.INVISIBLE);
                binding.imgvolume.setVisibility(View.INVISIBLE);
                binding.imgloudspeaker.setVisibility(View.INVISIBLE);
            }
        }

    }
    //endregion

    //region On Disconnected
    @Override
    public void onDisconnected(Session session) {

    }
    //endregion

    //region On OpentocError
    @Override
    public void onError(Session session, OpentokError opentokError) {
        // A set session means the call had started, so the end screen shows the elapsed time;
        // otherwise setup never got a session, and a network message is shown.
        if (MyApplication.getInstance().mSession != null) {
            if (mPublisher != null) {
                binding.publisherContainer.removeView(mPublisher.getView());
                MyApplication.getInstance().mSession.unpublish(mPublisher);
                mPublisher.destroy();
                mPublisher = null;
                binding.publisherContainer.setVisibility(View.GONE);
            }

            binding.btnendcall.setText("Go Back");
            binding.txtcallendtime.setText("Call ended on " + binding.txtTimer.getText().toString());
            binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            binding.laycallend.setVisibility(View.VISIBLE);
        } else {
            binding.publisherContainer.setVisibility(View.GONE);

            binding.btnendcall.setText("Go Back");
            binding.txtcallendtime.setText("Some Network Disturbance , please try again Later");
            binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
            binding.laycallend.setVisibility(View.VISIBLE);
        }

        binding.imgcamera.setVisibility(View.INVISIBLE);
        binding.imgvolume.setVisibility(View.INVISIBLE);
        binding.imgloudspeaker.setVisibility(View.INVISIBLE);
        // Runs in both cases: it releases the tone, the timeout and the timer, then drops the
        // session.
        stopDialing();
        disconnectSession();
    }
    //endregion

    //region onStreamCreated and Destroy
    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {


    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {

    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {

    }
    //endregion

    //endregion

    //region Request Permissions
    private void RequestPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        ActivityCompat.requestPermissions(getActivity(), perms, 1);
    }
    //endregion

    //region Inject View According to Type of Source (Family/Staff)
    private void WindowSF() {

        // Caller header for an outgoing call: Staff loads callerimage as a URL through Glide,
        // while other tags read it as a Bitmap parcelable; a looping dial tone then starts.
        binding.laycallstart.setVisibility(View.VISIBLE);
        if (getArguments().getString(getString(R.string.str_tag)).contentEquals("Staff")) {
            String callerImage = getArguments().getString("callerimage");
            Glide.with(activity).load(callerImage).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(binding.imgcaller);

        } else {
            Bitmap arrayimage = getArguments().getParcelable("callerimage");
            binding.imgcaller.setImageBitmap(arrayimage);
        }
        binding.imgcaller.startAnimation(AnimUtil.faceOut(getActivity(), 1300));
        callername = getArguments().getString("callername");
        binding.txtcallerlabel.setText("Calling " + callername);

        mp = MediaPlayer.create(activity, R.raw.dialertone);
        mp.start();
        mp.setLooping(true);
    }
    //endregion

    //region Initiate Call by calling webservices
    private void InitiateCall(String strResidentId, String strFromId, String strToId, String strSiteId) {
        // url_videocall is a format string whose four placeholders are filled in order with the
        // resident, caller, callee and site ids.
        String rawurl = MyApplication.getInstance().url_videocall;
        String stringURL = String.format(rawurl, strResidentId, strFromId, strToId, strSiteId);
        GetOpentekSession(stringURL);
    }

    // Fetch the OpenTok session id and token
    private void GetOpentekSession(String url) {
        // A new queue is made for this one request and stopped in both the success and the error
        // listener.
        final RequestQueue queue = Volley.newRequestQueue(activity);
        String strUrl = url;

        final StringRequest stringRequest = new StringRequest(Request.Method.GET, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                queue.stop();

                String sessionId = null;
                String token = null;
                try {

                    // The response is a JSON string that wraps the actual JSON object
                    JsonParser parser = new JsonParser();
                    // The body is a quoted JSON string that holds escaped object text; parse
                    // yields a string primitive, and getAsString returns the inner object text for
                    // JSONObject to read.
                    String jsonString = parser.parse(s).getAsString();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A missing sessionid or token key throws JSONException, which leads to the
                    // network-failure end screen.
                    sessionId = jsonObject.getString("sessionid");
                    token = jsonObject.getString("token");

                } catch (JSONException e) {
                    endSetupFailed();
                    return;
                }

                // The video layout is shown even when callDeclined stops the connect.
                binding.videoLayout.setVisibility(View.VISIBLE);
                // When callDeclined is set, no session is ever created.
                if (!callDeclined) {

                    Init(sessionId, token);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                queue.stop();
                // Any Volley error shows the str_reqlogin message and the network-failure end
                // screen.
                Toast.makeText(getActivity(), R.string.str_reqlogin, Toast.LENGTH_SHORT).show();
                endSetupFailed();
            }
        });
        // Initial timeout 0 ms, one retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));

        queue.add(stringRequest);
    }
    //endregion

    //region initailizæe method for initiation
    private void Init(String sessionId, String token) {

        String apikey = "YOUR_OPENTOK_API_KEY";
        // The session is built from the fetched session id and stored on the application
        // singleton, so this fragment's callbacks and ending paths all use the same reference.
        MyApplication.getInstance().mSession = new Session.Builder(getActivity(), apikey, sessionId).build();
        MyApplication.getInstance().mSession.setSessionListener(this);
        // Connecting is asynchronous; publishing waits for onConnected.
        MyApplication.getInstance().mSession.connect(token);
        // Saved so the camera button can reconnect with it.
        localToken = token;
    }
    //endregion

    //region Stap Dialer Timer
    public void startDialTimer() {
        // Replaces the static timer; the first tick comes after one second, then one every second.
        timer = new Timer();
        int delay = 1000;
        int period = 1000;

        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {

                // Timer tasks run on a background thread, so the text is set on the activity's UI
                // thread, and the Runnable reads count when it runs.
                MainActivity.parent.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.txtTimer.setText(getTime(count));
                    }
                });
                // count grows by 1000 ms per tick, so the shown time moves on about one second
                // each second.
                count = count + 1000;
            }
        }, delay, period);
    }
    //endregion

    private void stopDialing() {
        // Each step allows for an earlier stop: mp is nulled after release, and removeCallbacks
        // and Timer.cancel have no effect when nothing is pending.
        if (mp != null) {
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
    }

    /**
     * Sets the shared session to null after disconnecting, so later callbacks and ending paths
     * skip their session work.
     */
    private void disconnectSession() {
        if (MyApplication.getInstance().mSession != null) {
            MyApplication.getInstance().mSession.disconnect();
            MyApplication.getInstance().mSession = null;
        }
    }

    /**
     * Used when the session details cannot be fetched or read; it stops the dial tone and shows
     * the network message with a Go Back button.
     */
    private void endSetupFailed() {
        stopDialing();
        binding.btnendcall.setText("Go Back");
        binding.txtcallendtime.setText("Some Network Disturbance , please try again Later");
        binding.laycallend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Leaving the view ends any call in progress and stops the tone, the timeout and the
        // timer.
        stopDialing();
        disconnectSession();
        super.onDestroyView();
    }

    //region Format elapsed call time
    public String getTime(long ms) {
        try {
            // E.g. 3725000 ms gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, so
            // the result is 01:02:05; hours are not capped at 24.
            return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(ms), TimeUnit.MILLISECONDS.toMinutes(ms) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(ms)), TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    //endregion

    //region End Service from which remote peer is disconnected
    String disconnectCallername = "";


    /**
     * Sends an openSession request whose ids depend on the arguments: calltoid for a family call,
     * resandcallto and siteid for a staff call, and otherwise the user's own family ids.
     */
    private void runService() {

        // A disabled button gets no clicks, so the request goes out once for each view.
        binding.imgdialer.setEnabled(false);

        Call<JsonElement> callCallDisconnect;

        if (getArguments() != null && getArguments().containsKey("calltoid")) {

            callCallDisconnect = MyApplication.getWsClientListenerLocal().openSession(MyApplication.getInstance().user.familyId, getArguments().getString("calltoid"), MyApplication.getInstance().user.familySiteId, disconnectCallername);

        } else if (getArguments() != null && getArguments().containsKey("resandcallto")) {
            callCallDisconnect = MyApplication.getWsClientListenerLocal().openSession(getArguments().getString("resandcallto"), getArguments().getString("resandcallto"), getArguments().getString("siteid"), disconnectCallername);
        } else {
            callCallDisconnect = MyApplication.getWsClientListenerLocal().openSession(MyApplication.getInstance().user.familyId, MyApplication.getInstance().user.familyId, MyApplication.getInstance().user.familySiteId, disconnectCallername);
        }
        WSUtils mWsUtils = new WSUtils();
        mWsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_OPEN_SESSION, callCallDisconnect, this);

    }
    //endregion

    //region OnClick Events
    @Override
    public void onClick(View v) {
        // BaseFragment's handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btnendcall: {

                // The button's text acts as the state flag: Go Back means the call has already
                // ended, so the tap pops the fragment.
                if (binding.btnendcall.getText().toString().contentEquals("Go Back")) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                } else {
                    // Otherwise the call ends: tone, timeout and timer stop, the publisher is torn
                    // down if a subscriber exists, and the end screen appears only while the
                    // session is still set.
                    stopDialing();
                    if (mSubscriber != null) {
                        mSubscriber = null;
                        binding.relTimer.setVisibility(View.GONE);
                        binding.llcalltimer.setVisibility(View.GONE);
                        binding.llendcall.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f
                        );
                        binding.llsound.setLayoutParams(params);
                        binding.publisherContainer.removeView(mPublisher.getView());


                        binding.publisherContainer.removeView(mPublisher.getView());
                        MyApplication.getInstance().mSession.unpublish(mPublisher);
                        mPublisher.destroy();
                        mPublisher = null;
                        binding.publisherContainer.setVisibility(View.GONE);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (binding.layvoicecall.getVisibility() == View.VISIBLE) {
                        binding.layvoicecall.setVisibility(View.GONE);
                    }
                    // If the subscriber branch ran, it already cleared mPublisher, so this inner
                    // block unpublishes only when no stream had arrived.
                    if (MyApplication.getInstance().mSession != null) {

                        if (mPublisher != null) {
                            binding.publisherContainer.removeView(mPublisher.getView());
                            MyApplication.getInstance().mSession.unpublish(mPublisher);
                            mPublisher.destroy();
                            mPublisher = null;
                            binding.publisherContainer.setVisibility(View.GONE);
                        }

                        binding.btnendcall.setText("Go Back");
                        binding.txtcallendtime.setText("Call ended on " + binding.txtTimer.getText().toString());
                        binding.txtcallendtime.startAnimation(AnimUtil.faceOut(getActivity(), 1000));
                        binding.laycallend.setVisibility(View.VISIBLE);
                        disconnectSession();

                    }

                    binding.imgcamera.setVisibility(View.INVISIBLE);
                    binding.imgvolume.setVisibility(View.INVISIBLE);
                    binding.imgloudspeaker.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.imgdialer: {
                // Asks the server to open a session, using runService's argument-based ids.
                runService();
                break;
            }
            case R.id.txtnavigateback:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case R.id.imgcamera:
                // Reconnects the existing session with the saved token when it is not connected.
                if (MyApplication.getInstance().mSession != null && MyApplication.getInstance().mSession.getConnection() == null) {
                    MyApplication.getInstance().mSession.connect(localToken);
                }
                break;
            // Updates only the imgvolume icon, while imgmic updates both icons; both set the
            // shared flag and what the publisher sends, and onConnected applies the flag to a
            // publisher built later.
            case R.id.imgvolume:

                // volumeon is shared with the imgmic button.
                if (volumeon == false) {
                    binding.imgvolume.setImageResource(R.drawable.ic_mic_on);
                    volumeon = true;
                    if (mPublisher != null) {
                        mPublisher.setPublishAudio(true);
                    }
                } else {
                    binding.imgvolume.setImageResource(R.drawable.ic_mic_off);
                    volumeon = false;
                    if (mPublisher != null) {
                        mPublisher.setPublishAudio(false);
                    }
                }

                break;

            // Mutes or restores only the dial tone by setting both channel volumes to 0 or 1; once
            // mp is released, it changes nothing.
            case R.id.imgspeaker:
                if (speakeron == false) {
                    binding.imgspeaker.setImageResource(R.drawable.ic_ring_on);
                    speakeron = true;
                    if (mp != null) {
                        mp.setVolume(1, 1);
                    }
                } else {
                    binding.imgspeaker.setImageResource(R.drawable.ic_ring_off);
                    speakeron = false;
                    if (mp != null) {
                        mp.setVolume(0, 0);
                    }
                }
                break;
            case R.id.imgmic:
                // Flips the shared flag, both mic icons and what the publisher sends.
                if (volumeon == false) {
                    binding.imgmic.setImageResource(R.drawable.ic_mic_on);
                    binding.imgvolume.setImageResource(R.drawable.ic_mic_on);
                    volumeon = true;
                    if (mPublisher != null) {
                        mPublisher.setPublishAudio(true);
                    }
                } else {
                    binding.imgmic.setImageResource(R.drawable.ic_mic_off);
                    binding.imgvolume.setImageResource(R.drawable.ic_mic_off);
                    volumeon = false;
                    if (mPublisher != null) {
                        mPublisher.setPublishAudio(false);
                    }
                }
                break;
            // Switches the SDK's audio device between speakerphone and handset output and changes
            // the icon to match.
            case R.id.imgloudspeaker:
                if (loudspeaker == false) {
                    binding.imgloudspeaker.setImageResource(R.drawable.ic_audio_on);
                    AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.SpeakerPhone);
                    loudspeaker = true;
                } else {
                    binding.imgloudspeaker.setImageResource(R.drawable.ic_speaker_handset);
                    AudioDeviceManager.getAudioDevice().setOutputMode(BaseAudioDevice.OutputMode.Handset);
                    loudspeaker = false;
                }

                break;
            default:
                break;
        }
    }
    //endregion

    @Override
    public void successResponse(int requestCode, Object responseData) {

    }

    /**
     * None of the parser callbacks act, so the openSession result from runService is not read
     * here.
     */
    @Override
    public void errorResponse(int requestCode, String message) {

    }

    @Override
    public void unSuccessResponse(int requestCode, Object responseData) {

    }

    @Override
    public void noInternetConnection(int requestCode) {

    }
}
