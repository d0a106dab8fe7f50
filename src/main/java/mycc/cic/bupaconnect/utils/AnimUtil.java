/*
 * Builds the app's view animations: a staggered slide-in from the right for list children, a
 * zoom-and-fade entrance of a given length, and a shake loaded from resources.
 */
package mycc.cic.bupaconnect.utils;

import android.app.Activity;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

import mycc.cic.bupaconnect.R;

public class AnimUtil {

    /**
     * RightToLeft
     */
    public static LayoutAnimationController rightToLeft() {
        // Passing true makes the child animations share this set's interpolator.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        set.addAnimation(animation);

        // Each child starts one full width of itself to the right and slides into place over 100
        // ms while the 50 ms fade-in runs.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(100);
        set.addAnimation(animation);

        // A delay of 0.5 starts each child half the animation's duration after the previous one,
        // so about 50 ms apart for this 100 ms set.
        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);

        return controller;
    }


    /**
     * FaceOut
     */
    public static Animation faceOut(Activity mActivity, long delay) {
        AnimationSet animationSet = new AnimationSet(true);

        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(delay);

        // The zoom resource and the fade are both stretched to the given delay, so delay acts as
        // the length of the entrance in milliseconds.
        Animation objAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_in_animation);
        objAnimation.setDuration(delay);
        animationSet.addAnimation(objAnimation);
        animationSet.addAnimation(alphaAnimation);

        return animationSet;
    }

    /**
     * Shake animation
     */
    public static Animation shakeCall(Context mContext) {
        return AnimationUtils.loadAnimation(mContext, R.anim.anm_shake);
    }


}
