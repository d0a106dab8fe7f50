/*
 * Stand-in for com.opentok.android.BaseVideoRenderer (the OpenTok Android SDK, whose native part
 * is not served here). Only the style names passed to setStyle are called.
 */
package com.opentok.android;

public abstract class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
}
