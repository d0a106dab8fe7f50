/*
 * Lets a floating action button be dragged around its parent while still working as a button. Each
 * constructor registers the view as its own touch listener. ACTION_DOWN records the raw touch
 * point and the offset from it to the view's position. ACTION_MOVE places the view at the finger
 * plus that offset, held inside the parent less the view's margins. ACTION_UP turns a touch that
 * moved less than the tolerance on both axes into performClick.
 */
package mycc.cic.bupaconnect.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Floating action button that can be dragged inside its parent. A touch that moves less than
 * CLICK_DRAG_TOLERANCE counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {
    /**
     * This is in pixels and compared per axis with the raw movement. A 9px shift still clicks,
     * while a 10px shift counts as a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10;
    private float downRawX, downRawY;
    private float dX, dY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    /**
     * Every event of a gesture comes here before FloatingActionButton's own handling. The fields
     * written on ACTION_DOWN are read by the MOVE and UP events of the same gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = motionEvent.getRawX();
            downRawY = motionEvent.getRawY();
            // Example: a view at x=400 touched at raw x=500 gives dX=-100. A move to raw x=560
            // then puts the view at 460, so the touch point stays under the finger.
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            View parent = (View) view.getParent();
            float newX = motionEvent.getRawX() + dX;
            float newY = motionEvent.getRawY() + dY;
            // The layout params must be MarginLayoutParams for this cast. Example: a 1080-wide
            // parent, a 168-wide button and a right margin of 16 cap newX at 896.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            newX = Math.max(lp.leftMargin, newX);
            newX = Math.min(parent.getWidth() - view.getWidth() - lp.rightMargin, newX);
            newY = Math.max(lp.topMargin, newY);
            newY = Math.min(parent.getHeight() - view.getHeight() - lp.bottomMargin, newY);
            // A zero-duration animation moves the view at once through its x and y properties.
            view.animate().x(newX).y(newY).setDuration(0).start();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            float upDX = motionEvent.getRawX() - downRawX;
            float upDY = motionEvent.getRawY() - downRawY;
            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                return performClick();
            }
            // A drag consumes the release without clicking.
            return true;
        }
        // Other actions, such as ACTION_CANCEL, fall to FloatingActionButton's own touch handling.
        return super.onTouchEvent(motionEvent);
    }
}
