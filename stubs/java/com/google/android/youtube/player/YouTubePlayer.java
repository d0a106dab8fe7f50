/*
 * Stand-in for com.google.android.youtube.player.YouTubePlayer (the YouTube Android Player API,
 * which no registry here serves). Only the members PlayActivity calls. YouTubePlayerView hands
 * out the implementation, which plays nothing.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
