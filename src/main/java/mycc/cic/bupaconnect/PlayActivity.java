/*
 * Plays a video with the YouTube player API. The intent's tag value has its watch-URL prefix
 * removed to leave a video id. An API key read from the app's manifest metadata initializes the
 * player view. On success, onInitializationSuccess keeps the player and loads that id unless the
 * player was restored. After that, the play button loads whatever id is in the text field, which
 * the spinner fills from the videocodes array. Without the tag extra the activity shows a toast
 * and closes.
 */
package mycc.cic.bupaconnect;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Objects;

public class PlayActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener {
    Bundle bundle;
    private YouTubePlayerView youTubeView;
    public static boolean Live; // livestream
    /**
     * Request code for the recovery dialog shown on a user-recoverable initialization error;
     * onActivityResult ignores the result.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Null until initialization succeeds, and the play button does nothing while it is null.
     */
    YouTubePlayer playerNew;
    EditText edtYou;
    Spinner spncodes;
    String streamurl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_you_play);

        bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("tag")) {
            streamurl = Objects.requireNonNull(bundle.getString(this.getString(R.string.str_tag))).replace("https://www.youtube.com/watch?v=", "");
            youTubeView = findViewById(R.id.youtube_view);
            edtYou = findViewById(R.id.edt_code);
            spncodes = findViewById(R.id.spnvideocodes);

            String apiKey = "";
            try {
                ApplicationInfo ai = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                apiKey = bundle.getString("appconnect");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // If the metadata lookup fails, apiKey stays empty, the player is never initialized
            // and playerNew stays null.
            if (apiKey.length() > 0)
                youTubeView.initialize(apiKey, this);
            Button btnPlay = findViewById(R.id.btnplay);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playerNew != null && edtYou.getText().toString().length() > 0)
                        playerNew.loadVideo(edtYou.getText().toString());

                }
            });

            ArrayAdapter<CharSequence> spnadapter = ArrayAdapter.createFromResource(this, R.array.videocodes, R.layout.item_spinner_new);
            spnadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spncodes.setAdapter(spnadapter);
            spncodes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // The first spinner entry clears the field; any other entry copies its text
                    // into the field for the play button to load.
                    if (position != 0) {
                        String codes = adapterView.getSelectedItem().toString();
                        edtYou.setText(codes);
                    } else {
                        edtYou.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            Toast.makeText(this, "Link not configured", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // Recoverable errors get the library's own fix-up dialog; any other error only shows its
        // text in a toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this,
                    String.format("Player Error: %s",
                            errorReason.toString()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {

        playerNew = player;
        // A restored player keeps its earlier video and state, so the tag's video is loaded only
        // on a fresh start.
        if (!wasRestored) {
            playerNew.loadVideo(streamurl);
            playerNew.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
