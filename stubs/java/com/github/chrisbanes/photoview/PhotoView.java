/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library, which no
 * registry here serves). The app uses it as an ImageView inflated from its layouts; this one
 * shows the image without pinch zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
