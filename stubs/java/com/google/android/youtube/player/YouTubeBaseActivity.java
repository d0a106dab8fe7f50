/*
 * Stand-in for com.google.android.youtube.player.YouTubeBaseActivity (the YouTube Android Player
 * API, which no registry here serves). The host Activity of a YouTubePlayerView; the app only
 * uses what Activity already has.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
