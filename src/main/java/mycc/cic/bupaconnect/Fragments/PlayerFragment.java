/*
 * Plays one video from a URL given in the arguments, using an ExoPlayer drawn on a SurfaceView,
 * with its own play/pause button, five-second skip buttons, a seek bar counted in seconds and a
 * landscape toggle. onActivityCreated hides the activity's action bar, and initcomponents reads
 * the url, name and description, then initVideoPlayer2 builds the player, wires the controls and
 * starts playback and the progress loop. The selected state of the play/pause icon is the shared
 * "playing" flag: it drives the icon and also decides whether the once-a-second progress runnable
 * keeps rescheduling itself. onStop releases the player and sets it to null, and onStart rebuilds
 * it, so playback restarts when the screen returns.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.ActivityPlayerNewBinding;

public class PlayerFragment extends BaseFragment implements Player.Listener, View.OnClickListener {

    private MenuItem mediaRouteMenuItem;
    private SessionManager mSessionManager;
    private boolean bAutoplay = true;
    private SessionManagerListener<CastSession> mSessionManagerListener = null;
    private String media = "";
    private CastStateListener mCastStateListener;
    private CastContext mCastContext;
    private CastSession mCastSession;
    private Handler handler;
    private int mDuration;
    private StringBuilder mFormatBuilder;
    private Formatter mFormatter;
    private IntroductoryOverlay mIntroductoryOverlay;
    private ExoPlayer exoPlayer;
    private String videoUrl, movieName, moviedesp;
    private ActivityPlayerNewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keyboard is hidden through the window's decor view token, because the fragment's own
        // view is not attached yet at this point.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_player_new, container, false);
        hideKeyboard();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with onDestroyView, which shows the action bar again when this screen goes away.
        if (MainActivity.parent != null) {
            Objects.requireNonNull(MainActivity.parent.getSupportActionBar()).hide();
        }
        initcomponents();
    }


    private void initcomponents() {
        Bundle bundle = getArguments();
        binding.tvfullscreen.setOnClickListener(this);
        if (bundle != null) {
            videoUrl = bundle.getString("movtag");
            movieName = bundle.getString("name");
            moviedesp = bundle.getString("description");
            Log.e(MainActivity.TAG, "movie url is: " + videoUrl);
            binding.txtmoviename.setText(movieName);
            // The description is rendered as HTML, so markup in the argument string becomes styled
            // text.
            binding.txtmoviedescription.setText(Html.fromHtml(moviedesp), TextView.BufferType.SPANNABLE);
        }
        setupActionBar();
        initVideoPlayer2();
    }

    private void setupActionBar() {
        binding.txtmovietitle.setText(movieName);
        binding.ivBackp.setOnClickListener(this);

    }


    private void initVideoPlayer2() {
        // make sure to keep screen on
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new Handler();
        // prepare the player for the video url
        initMp4Player();
        // add player listener
        if (exoPlayer != null) {
            // Removing before adding keeps this fragment registered once, even when this method
            // runs again from onStart.
            exoPlayer.removeListener(this);
            exoPlayer.addListener(this);
        }
        // auto play
        if (bAutoplay) {
            if (exoPlayer != null) {
                // play video
                exoPlayer.setPlayWhenReady(true);
                // show pause icon
                binding.ivPlayPause.setSelected(true);
                // setup progress update
                setProgress();
            }
        }
    }


    private void initMp4Player() {
        initExoPlayer(MediaItem.fromUri(videoUrl));
    }


    private void setProgress() {
        binding.mediaProgress.setProgress(0);
        binding.mediaProgress.setMax(0);
        // The bar counts whole seconds: the duration in milliseconds is divided by 1000, so a
        // 90500 ms video gives a max of 90.
        binding.mediaProgress.setMax((int) exoPlayer.getDuration() / 1000);

        handler = new Handler();
        // Make sure you update Seek bar on UI thread
        handler.post(new Runnable() {

            @Override
            public void run() {
                if (exoPlayer != null && binding.ivPlayPause.isSelected()) {
                    binding.mediaProgress.setMax((int) exoPlayer.getDuration() / 1000);
                    int mCurrentPosition = (int) exoPlayer.getCurrentPosition() / 1000;
                    binding.mediaProgress.setProgress(mCurrentPosition);

                    binding.tvCurrentTime.setText(stringForTime((int) exoPlayer.getCurrentPosition()));
                    binding.tvEndTime.setText(stringForTime((int) exoPlayer.getDuration()));

                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    //Conversion of time to string
    private String stringForTime(int timeMs) {
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Example: 3725000 ms is 3725 s, which is 1 h 2 min 5 s and prints "1:02:05"; 65000 ms has
        // no hours and prints "01:05". The builder is cleared before formatting so earlier text is
        // not carried over.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private void initExoPlayer(MediaItem mediaItem) {
        // An existing player is reused; a new one, with a default track selector, is built only
        // after onStop has released and cleared the old one.
        if (exoPlayer == null) {
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
            exoPlayer = new ExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
        }
        // Initialize media controls
        initMediaControls();
        // Controls are wired before the media item is set and prepared; playback starts as soon as
        // the player is ready.
        startVideoPlaying(mediaItem);
    }


    private void initMediaControls() {
        initSurfaceView();
        initPlayButton();
        initSeekBar();
    }

    private void initSurfaceView() {
        binding.svPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMediaControls();
            }
        });

        binding.ivForward.setOnClickListener(this);
        binding.ivRewind.setOnClickListener(this);
    }


    private void toggleMediaControls() {

        // Showing the bar restarts the progress loop so the seek bar and times are current at
        // once; hiding it leaves the loop running while the video plays.
        if (binding.rlMediaBar.getVisibility() == View.VISIBLE) {
            binding.rlMediaBar.setVisibility(View.GONE);
        } else {
            binding.rlMediaBar.setVisibility(View.VISIBLE);
            setProgress();
        }
    }

    private void initPlayButton() {
        binding.ivPlayPause.requestFocus();
        binding.ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon's selected state means playing: a click while selected pauses,
                // otherwise it resumes and restarts the progress loop, then the state flips.
                if (binding.ivPlayPause.isSelected()) {
                    exoPlayer.setPlayWhenReady(false);
                } else {
                    exoPlayer.setPlayWhenReady(true);
                    setProgress();
                }
                binding.ivPlayPause.setSelected(!binding.ivPlayPause.isSelected());
            }
        });
    }

    private void initSeekBar() {
        binding.mediaProgress.requestFocus();
        binding.mediaProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (!fromUser) {
                    // We're not interested in programmatically generated changes to
                    // the progress bar's position.
                    return;
                }

                // The progress is in seconds and seekTo takes milliseconds, so dragging to 30
                // seeks to 30000 ms.
                exoPlayer.seekTo(progress * 1000);

            }
        });

        binding.mediaProgress.setMax(0);
        binding.mediaProgress.setMax((int) exoPlayer.getDuration() / 1000);
    }


    private void startVideoPlaying(MediaItem mediaItem) {
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setVideoSurfaceView(binding.svPlayer);
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onTimelineChanged(@NonNull Timeline timeline, @Player.TimelineChangeReason int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(@NonNull Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);

    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.Listener.super.onIsLoadingChanged(isLoading);
    }


    @Override
    public void onPlaybackStateChanged(@Player.State int state) {

        Player.Listener.super.onPlaybackStateChanged(state);
        // The spinner shows only while buffering; ready, ended and idle all hide it.
        binding.progressBar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }


    @Override
    public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {
        Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
    }


    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.ivRewind) {
            // Rewind moves back 5000 ms only when more than 5 s have played, for example from
            // 12000 ms to 7000 ms; within the first 5 s the click does nothing.
            if (exoPlayer.getContentPosition() > 5000) {
                int seekTo = Math.round(exoPlayer.getContentPosition()) - 5000;
                exoPlayer.seekTo(seekTo);
            }
        } else if (id == R.id.ivForward) {
            // Forward moves ahead 5000 ms only when at least that much remains before the
            // duration; near the end the click does nothing.
            if (exoPlayer.getDuration() > (exoPlayer.getContentPosition() + 5000)) {
                int seekTo = Math.round(exoPlayer.getContentPosition()) + 5000;
                exoPlayer.seekTo(seekTo);
            }
        } else if (id == R.id.tvfullscreen) {
            // In landscape the toolbar comes back and the container is set to a fixed 810 pixel
            // height in sensor portrait; otherwise the toolbar is hidden and the container fills
            // the screen in sensor landscape.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.toolbar22.setVisibility(View.VISIBLE);
                setScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, 810);
            } else {
                binding.toolbar22.setVisibility(View.GONE);
                setScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, LinearLayout.LayoutParams.MATCH_PARENT);
            }
        } else if (id == R.id.ivBackp) {
            MainActivity.parent.onBackPressed();
        }
    }

    private void setScreen(int requestedOrientation, int height) {
        activity.setRequestedOrientation(requestedOrientation);
        // LayoutParams sizes are in pixels; the width always fills the parent and only the height
        // changes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        binding.container.setLayoutParams(params);
    }


    @Override
    public void onStart() {
        super.onStart();
        // After onStop has released the player, this rebuilds it when the screen is visible again;
        // on the first start the player already exists, so nothing runs twice.
        if (exoPlayer == null && binding != null) {
            initVideoPlayer2();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (exoPlayer != null) {
            // Clearing the field is what lets onStart and initExoPlayer know a new player must be
            // built.
            exoPlayer.release();
            exoPlayer = null;
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (MainActivity.parent != null && MainActivity.parent.getSupportActionBar() != null) {
            // Undoes the action bar hiding done in onActivityCreated.
            MainActivity.parent.getSupportActionBar().show();
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }


    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            // While playing, pause and show the play icon; otherwise the icon just mirrors the
            // player's play-when-ready flag.
            if (isPlaying()) {
                exoPlayer.setPlayWhenReady(false);
                binding.ivPlayPause.setSelected(false);
            } else {
                binding.ivPlayPause.setSelected(exoPlayer.getPlayWhenReady());
            }
        }
    }

    public boolean isPlaying() {
        // Counts as playing only when the player is ready and set to play; buffering, idle and
        // ended all return false. It reads exoPlayer without a null check, so it expects a player
        // to exist.
        return exoPlayer.getPlaybackState() == Player.STATE_READY && exoPlayer.getPlayWhenReady();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
    }

}
