/*
 * Runs a video call screen: on creation it asks the backend for a call session for the resident id
 * in its arguments, then checks camera, microphone and internet permissions, connects an OpenTok
 * session and publishes the local camera. Control passes InitiateCall → successResponse (stores
 * the static SESSION_ID and TOKEN) → requestPermissions (builds and connects mSession) →
 * onConnected (creates and publishes mPublisher). Incoming streams are shown in four fixed
 * containers tracked by mSubscribers, filled lowest index first and freed when a stream drops. The
 * call ends through the end-call button or onPause, both of which disconnect the session and
 * remove this fragment from the home container.
 */
package mycc.cic.bupaconnect.Bookingsystem.Videopkg;

import android.Manifest;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.Fragments.BaseFragment;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.LocalStorage;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * Session events drive the screen, publisher callbacks do nothing, and IParserListener receives
 * the replies to the web requests started here.
 */
public class Bookingvideo extends BaseFragment implements Session.SessionListener, PublisherKit.PublisherListener, IParserListener {
    View v;
    public static String API_KEY = "YOUR_OPENTOK_API_KEY";
    /**
     * Written by successResponse and read by requestPermissions, so the backend reply must arrive
     * before the session is built.
     */
    public static String SESSION_ID = "";
    public static String TOKEN = "";
    /**
     * Reset to false in onCreateView; while it is false, ondestory also removes this fragment and
     * pops the back stack, and when true it only disconnects.
     */
    public static boolean backclickvideocall=false;

    /**
     * Stays null until permissions are granted in requestPermissions; every call control checks it
     * first.
     */
    private Session mSession;
    /**
     * Only ever assigned null here; onStreamReceived uses a local variable of the same name
     * instead.
     */
    private Subscriber mSubscriber;
    ToggleButton mutebutton;
    Button btnendcall;
    Button camerabutton;
    String heading="Virtual Video Calling";

    String residentid;
    String LOG_TAG = "videomainactivity";
    private static final int RC_VIDEO_APP_PERM = 124;
    private RelativeLayout mPublisherViewContainer;
    private Publisher mPublisher;
    /**
     * Entry i wraps the view subscriber_container{i}; an entry whose subscriber is null is free.
     */
    private List<SubscriberContainer> mSubscribers;
    /**
     * Must match the number of subscriber_containerN ids in the layout, since the setup loop
     * resolves each id by name.
     */
    int MAX_NUM_SUBSCRIBERS = 4;
    private RelativeLayout subscriber_container0, subscriber_container1, subscriber_container2, subscriber_container3;
    LinearLayout Linearlayuoutvideocall;
    AVLoadingIndicatorView avHome;
    LinearLayout layout1;
    LinearLayout layout2;

    LocalStorage localStorage;
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bookingvideocall, container, false);

        localStorage = LocalStorage.getInstance(activity);


        // Cleared on every creation so that a pause during this call also closes the screen.
        backclickvideocall=false;
        mPublisherViewContainer = (RelativeLayout) v.findViewById(R.id.publisher_container);
        subscriber_container0 = (RelativeLayout) v.findViewById(R.id.subscriber_container0);
        subscriber_container1 = (RelativeLayout) v.findViewById(R.id.subscriber_container1);
        subscriber_container2 = (RelativeLayout) v.findViewById(R.id.subscriber_container2);
        subscriber_container3 = (RelativeLayout) v.findViewById(R.id.subscriber_container3);

        // subscriber containers are hidden until a stream arrives
        subscriber_container0.setVisibility(View.GONE);
        subscriber_container1.setVisibility(View.GONE);
       subscriber_container2.setVisibility(View.GONE);
       subscriber_container3.setVisibility(View.GONE);
       // The subscriber views are arranged in two rows; the second row stays hidden until a second
       // stream is shown.
       layout1 =  v.findViewById(R.id.layout1);
       layout2 =  v.findViewById(R.id.layout2);
       layout2.setVisibility(View.GONE);

        Linearlayuoutvideocall = (LinearLayout) v.findViewById(R.id.Linearlayuoutvideocall);

        // The stored theme colour is applied only when non-empty, so the "#3F51B5" default is
        // never reached; Color.parseColor throws IllegalArgumentException on a malformed value.
        if(localStorage.getString("theme","")!=null && localStorage.getString("theme","").length()>0) {
            Linearlayuoutvideocall.setBackgroundColor(Color.parseColor(localStorage.getString("theme", "#3F51B5")));
        }
        mutebutton = (ToggleButton) v.findViewById(R.id.mutebutton);
        // Checked means sound is sent; toggles before onConnected are ignored because no publisher
        // exists yet.
        mutebutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mPublisher == null) {
                    return;
                }
                if (isChecked) {
                    mPublisher.setPublishAudio(true);
                    mutebutton.setBackgroundResource(R.drawable.ic_mic_on);
                }
                else {
                    mPublisher.setPublishAudio(false);
                    mutebutton.setBackgroundResource(R.drawable.ic_mic_off);
                }
            }
        });


        avHome = (AVLoadingIndicatorView)v.findViewById(R.id.avihomepage);
        btnendcall = (Button) v.findViewById(R.id.btnendcall);
        camerabutton = (Button) v.findViewById(R.id.camerabutton);
        mSubscribers = new ArrayList<SubscriberContainer>();
        // Resolves "subscriber_container0" to "subscriber_container3" by name, so index i here is
        // the same view as the field subscriber_container{i}.
        for (int i = 0; i < MAX_NUM_SUBSCRIBERS; i++) {
            int resId = getResources().getIdentifier(
                    "subscriber_container" + new Integer(i).toString(),  "id", getActivity().getPackageName());
            mSubscribers.add(new SubscriberContainer( (RelativeLayout) v.findViewById(resId), null));

        }
        // Consumes only back-key presses (ACTION_DOWN) delivered to this view; key-up events and
        // other keys pass through.
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handle pressing of the back button
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                }
                return false;
            }
        });

        // Requires arguments carrying "residentid"; the backend request starts here, before the
        // button listeners are attached.
        residentid = getArguments().getString("residentid");
        InitiateCall(residentid);

        // Switches between the device cameras; does nothing until onConnected has built the
        // publisher.
        camerabutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mPublisher==null) return;
                mPublisher.cycleCamera();
            }
        });
        // mSession is cleared only when this fragment is the one in homeFragment; the "EndCall"
        // action is reported only after the fragment is removed and the back stack is popped.
        btnendcall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.i(LOG_TAG, "Stream Dropped button click");

                if (mSession != null) {
                    mSession.disconnect();
                    mSubscriber=null;
                    btnendcall.setVisibility(View.GONE);
                    Fragment mainFragment =  MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                    if (mainFragment instanceof Bookingvideo) {
                        FragmentTransaction fragTransaction =   MainActivity.parent.getSupportFragmentManager().beginTransaction();
                        fragTransaction.remove(mainFragment);
                        fragTransaction.commit();
                        mSession=null;
                        getActivity().getSupportFragmentManager().popBackStack();
                        RecordAction("EndCall");
                    }



                }
            }
        });


        return v;
    }

    
    /**
     * Passes this fragment as the listener, so the reply arrives in successResponse, which reads
     * only REQ_VIDEOCALL replies.
     */
    private void RecordAction(String action)
    {
        if(MainActivity.parent!=null){
            Common.CallUserActions(action, "Virtual Visit", MainActivity.parent, this);
        }

    }

    /**
     * The publisher view is added before publishing, and the loading indicator started in
     * InitiateCall is hidden once the session is up.
     */
    @Override
    public void onConnected(Session session) {
        Log.i(LOG_TAG, "Session Connected");
        mPublisher = new Publisher.Builder(getActivity()).build();
        mPublisher.setPublisherListener(this);
        mPublisherViewContainer.addView(mPublisher.getView());

        // setZOrderOnTop puts the local preview surface above the window, so it draws over the
        // subscriber video surfaces.
        if (mPublisher.getView() instanceof GLSurfaceView) {
            ((GLSurfaceView) mPublisher.getView()).setZOrderOnTop(true);
        }
        btnendcall.setVisibility(View.VISIBLE);
        avHome.setVisibility(View.GONE);
        mSession.publish(mPublisher);
    }

    /**
     * Nothing is cleaned up here; teardown happens in the end-call handler and in ondestory.
     */
    @Override
    public void onDisconnected(Session session) {

    }

    /**
     * Each remote stream gets its own subscriber; when all four containers are taken,
     * addSubscriber shows a toast instead of a view.
     */
    @Override
    public void onStreamReceived(Session session, Stream stream) {
        Log.i(LOG_TAG, "Stream Received");

        Subscriber mSubscriber = new Subscriber.Builder(getActivity(), stream).build();
        mSession.subscribe(mSubscriber);
        addSubscriber(mSubscriber);
    }

    @Override
    public void onStreamDropped(Session session, Stream stream) {
        Log.i(LOG_TAG, "Stream Dropped");

        // Frees the container that showed this stream so a later stream can reuse it.
        removeSubscriberWithStream(stream);
    }

    /**
     * Session errors are only logged; the screen stays open.
     */
    @Override
    public void onError(Session session, OpentokError opentokError) {
        Log.i(LOG_TAG, String.valueOf(opentokError));
    }
    /* Publisher Listener methods */
    @Override
    public void onStreamCreated(PublisherKit publisherKit, Stream stream) {

    }

    @Override
    public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {

    }

    @Override
    public void onError(PublisherKit publisherKit, OpentokError opentokError) {

    }

    /* Request Permissions */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Connecting with TOKEN leads to onConnected; if permissions are missing the user is prompted,
     * and a full grant reruns this method.
     */
    @AfterPermissionGranted(RC_VIDEO_APP_PERM)
    private void requestPermissions() {
        String[] perms = {Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            mSession = new Session.Builder(getActivity(), API_KEY, SESSION_ID).build();
            mSession.setSessionListener(this);
            mSession.connect(TOKEN);
        } else {
            EasyPermissions.requestPermissions(this, "This app needs access to your camera and mic to make video calls", RC_VIDEO_APP_PERM, perms);
        }
    }

    /**
     * Picks the site sent to the backend: user types 6, 10 and 35 use family_siteid and all others
     * use siteId, and any non-empty family_id then overrides it with family_siteid. Example:
     * userType 5 with family_id "a" sends family_siteid.
     */
    private void InitiateCall(String residentid) {
        avHome.setVisibility(View.VISIBLE);
        String  site_id= "";
        if(localStorage.getInt("userType",0)==6||localStorage.getInt("userType",0)==10|| localStorage.getInt("userType",0)==35){
            site_id= localStorage.getString("family_siteid","");
        }else {
            if(localStorage.getInt("userType",0)==5){
                site_id= localStorage.getString("siteId","");
            }else{
                site_id=localStorage.getString("siteId","");
            }
        }
        String sitevalue=site_id;
        if(localStorage.getString("family_id","")!=null && localStorage.getString("family_id","").length()>0) sitevalue= localStorage.getString("family_siteid","");
        // The two empty strings fill the request's middle arguments; the reply comes back to
        // successResponse under REQ_VIDEOCALL.
        Call<JsonElement> videocalldata = MyApplication.getWsClientListenerLocal().videocall(residentid, "","",sitevalue);
        WSUtils wsUtils = new WSUtils();
        wsUtils.requestForJsonObject(getActivity(), WSUtils.REQ_VIDEOCALL, videocalldata, this);
    }

    @Override
    public void successResponse(int requestCode, Object response) {
        Log.i(LOG_TAG, String.valueOf(response));
        // the EndCall action's reply (WSUtils.REQ_SCREEN) comes here too; only the token (163) is read
        if (requestCode != WSUtils.REQ_VIDEOCALL) {
            return;
        }

        // The reply is expected to be a JSON string whose text is itself a JSON object, so it is
        // parsed twice: Gson unwraps the string and JSONObject reads the fields.
        try {
            JsonParser parser = new JsonParser();
            JsonElement json = parser.parse(String.valueOf(response));
            String Result = json.getAsString();


            // This is a substring test on the raw text. Example: {"sessionid":"S","token":"T"}
            // sets SESSION_ID to S and TOKEN to T, then starts the permission step. A missing
            // "token" key throws a JSONException, which is swallowed, leaving the loading
            // indicator showing.
            if(Result.contains("sessionid")) {
                JSONObject root = null;
                root = new JSONObject(Result);
                SESSION_ID = root.getString("sessionid");
                TOKEN = root.getString("token");
                requestPermissions();
            }else{
                // no session was returned, close this screen
                Fragment mainFragment =  MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                if (mainFragment instanceof Bookingvideo) {
                    FragmentTransaction fragTransaction =   MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    fragTransaction.remove(mainFragment);
                    fragTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();

                }


            }


        }    catch (JSONException e) {

        }

    }

    /**
     * Failed replies are only logged, so the loading indicator from InitiateCall stays visible.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        Log.i(LOG_TAG, String.valueOf(response));
    }

    @Override
    public void errorResponse(int requestCode, String message) {
        Log.i(LOG_TAG, message);
    }

    /**
     * A missing connection is ignored here.
     */
    @Override
    public void noInternetConnection(int requestCode) {

    }

    /* Subscriber specific methods */
    private SubscriberContainer findFirstEmptyContainer(Subscriber subscriber) {
      // i is the 1-based position of the entry, so i == 1 is container 0. The first free entry is
      // made visible before being returned, along with its row for the first two. Example: with
      // containers 0 and 1 occupied, i reaches 3 and container 2 is shown. Returns null when all
      // four are occupied.
      int i=1;

        for (SubscriberContainer container : mSubscribers) {
             if (container.subscriber == null) {
                 if(i==1){
                     layout1.setVisibility(View.VISIBLE);
                     subscriber_container0.setVisibility(View.VISIBLE);
                 }else if(i==2){
                     layout2.setVisibility(View.VISIBLE);
                     subscriber_container1.setVisibility(View.VISIBLE);
                 }
                 else if(i==3){
                     subscriber_container2.setVisibility(View.VISIBLE);
                 }
                 else if(i==4){
                     subscriber_container3.setVisibility(View.VISIBLE);
                 }
                return container;
            }else {
                 String  containerstreamid=null;
                 if(container.subscriber.getStream().getStreamId().toString()!=null){
                  containerstreamid= container.subscriber.getStream().getStreamId().toString();
              }
             }
          i++;
        }
        return null;
    }

    /**
     * Stream ids are compared ignoring case. A free entry throws a NullPointerException on
     * subscriber.getStream(), which the catch absorbs, so the search moves on. A match at index 0
     * or 1 also hides that entry's row.
     */
    private SubscriberContainer findContainerForStream(Stream stream) {
        for (int i = 0; i < mSubscribers.size(); i++) {
            try {

               if(mSubscribers.get(i).subscriber.getStream().getStreamId().toString()!=null && mSubscribers.get(i).subscriber.getStream().getStreamId().toString().equalsIgnoreCase(stream.getStreamId())) {
                  if(i==1){
                      layout2.setVisibility(View.GONE);
                  }else  if(i==0){
                      layout1.setVisibility(View.GONE);
                  }

                  return mSubscribers.get(i);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * The caller must fill the returned container, because findFirstEmptyContainer has already
     * made it visible; the video is scaled to fill the container.
     */
    private void addSubscriber(Subscriber subscriber) {

        try {
            SubscriberContainer emptyContainer = findFirstEmptyContainer(subscriber);

            if (emptyContainer == null) {
                Toast.makeText(getActivity(), "New subscriber ignored. MAX_NUM_SUBSCRIBERS limit reached.", Toast.LENGTH_LONG).show();
                return;
            }

            // Add the subscriber
            emptyContainer.subscriber = subscriber;

            // Add subscriber view to container
            emptyContainer.container.addView(subscriber.getView());
            subscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE,
                    BaseVideoRenderer.STYLE_VIDEO_FILL);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Detaching the view, hiding the container and clearing subscriber returns the slot to the
     * free state that findFirstEmptyContainer looks for.
     */
    private void removeSubscriberWithStream(Stream stream) {
        SubscriberContainer container = findContainerForStream(stream);
        if (container == null) {
            return;
        }
        container.container.removeView(container.subscriber.getView());
        container.container.setVisibility(View.GONE);
        container.subscriber = null;
    }

    /**
     * Pairs a display view with the subscriber shown in it; a null subscriber marks the slot free.
     */
    static class SubscriberContainer {
        public RelativeLayout container;
        public Subscriber subscriber;

        public SubscriberContainer(RelativeLayout container, Subscriber subscriber) {
            this.container = container;
            this.subscriber = subscriber;
        }
    }

    /**
     * The toolbar is hidden for the whole time the call screen is in front; onPause and onDestroy
     * show it again.
     */
    @Override
    public void onResume() {
        super.onResume();
       // hide the toolbar during the call
        MainActivity.toolbar.setVisibility(View.GONE);

    }

    /**
     * Any pause while a session exists ends the call, for example when the app goes to the
     * background.
     */
    @Override
    public void onPause() {

        super.onPause();

     // show the toolbar again

        MainActivity. toolbar.setVisibility(View.VISIBLE);

        if (mSession != null) {
            ondestory();
        }

          }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MainActivity. toolbar.setVisibility(View.VISIBLE);
    }
    /**
     * Same teardown as the end-call button, but mSession is not cleared and no "EndCall" action is
     * reported, so a later pause disconnects the same session again.
     */
    private void ondestory(){
        if (mSession != null) {
            mSession.disconnect();
            mSubscriber=null;
            btnendcall.setVisibility(View.GONE);
            MainActivity. toolbar.setVisibility(View.VISIBLE);

            Fragment mainFragment =  MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
            if (mainFragment instanceof Bookingvideo) {
                if(backclickvideocall==false) {
                    FragmentTransaction fragTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                    fragTransaction.remove(mainFragment);
                    fragTransaction.commit();
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }


}
