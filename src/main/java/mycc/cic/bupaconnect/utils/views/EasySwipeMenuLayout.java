/*
 * A ViewGroup that lays its content child across its width and parks up to two menu children just
 * outside its left and right edges. It reveals them by scrolling the whole group horizontally, and
 * scrollX is the shared state: positive shows the right menu, negative the left. Children are
 * matched to the XML ids in onFinishInflate. onInterceptTouchEvent takes over a gesture once the
 * finger moves past the touch slop. onTouchEvent scrolls by each move's delta within clamp's
 * limits, and on release settle starts a Scroller toward open or closed, which computeScroll steps
 * through on each redraw.
 */
package mycc.cic.bupaconnect.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import mycc.cic.bupaconnect.R;

/**
 * Row that slides sideways to uncover a menu. The children named by contentView, leftMenuView
 * and rightMenuView are the row itself and the menus hidden at its left and right. A drag wider
 * than fraction of a menu's width opens that menu on release; a shorter one snaps back.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * These are resource ids from XML, and each is NO_ID when its attribute is absent.
     */
    private int contentViewId, leftMenuViewId, rightMenuViewId;
    private boolean canLeftSwipe, canRightSwipe;
    /**
     * The share of a menu's width that a release must pass to open it. It is 0.3 by default.
     */
    private float fraction;
    private View contentView, leftMenuView, rightMenuView;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * downX is where the gesture began and decides when dragging starts. lastX is the previous
     * event's x and gives each move's delta.
     */
    private float downX, lastX;
    private boolean dragging;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout, defStyleAttr, 0);
        contentViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, View.NO_ID);
        leftMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, View.NO_ID);
        rightMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, View.NO_ID);
        canLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
        canRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
        fraction = a.getFloat(R.styleable.EasySwipeMenuLayout_fraction, 0.3f);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each child is checked against the content, left and right ids in that order. A child
        // that matches none is not kept, so it is neither measured nor laid out. If no child
        // matches the content id, the first child becomes the content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == contentViewId) {
                contentView = child;
            } else if (child.getId() == leftMenuViewId) {
                leftMenuView = child;
            } else if (child.getId() == rightMenuViewId) {
                rightMenuView = child;
            }
        }
        if (contentView == null && getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, and the height follows the content
        // child, or 0 without one.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
            height = contentView.getMeasuredHeight();
        }
        // The menus are forced to the content's height and may be at most as wide as the group.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (View menu : new View[]{leftMenuView, rightMenuView}) {
            if (menu != null) {
                measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        if (contentView != null) {
            // The content is placed from the left edge at its measured width and the group's full
            // height.
            contentView.layout(0, 0, contentView.getMeasuredWidth(), height);
        }
        if (leftMenuView != null) {
            // The left menu sits at negative x and the right menu starts at the group's width.
            // Both stay outside the visible area until scrollX moves them in.
            leftMenuView.layout(-leftMenuView.getMeasuredWidth(), 0, 0, height);
        }
        if (rightMenuView != null) {
            int w = r - l;
            rightMenuView.layout(w, 0, w + rightMenuView.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settle animation, so a drag continues from the current
                // scroll position.
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from downX counts. Past the slop, the children lose the
                // gesture and the parent is told not to intercept the rest of it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is lastX minus the current x. Moving the finger left gives a positive
                // dx and scrolls toward the right menu.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                // Example: with a 200px right menu and scrollX at 180, moving the finger 40px left
                // gives 220, which is clamped to 200.
                scrollTo(clamp(getScrollX() + dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                getParent().requestDisallowInterceptTouchEvent(false);
                // A drag consumes the release. A gesture that never passed the slop falls to
                // ViewGroup's default handling.
                return dragging || super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    // Swiping left uncovers the right menu (positive scroll), swiping right the left menu.
    private int clamp(int scrollX) {
        // With canLeftSwipe false or no right menu, max is 0 and no positive scroll is possible.
        // min works the same way for the left menu.
        int max = canLeftSwipe && rightMenuView != null ? rightMenuView.getMeasuredWidth() : 0;
        int min = canRightSwipe && leftMenuView != null ? -leftMenuView.getMeasuredWidth() : 0;
        return Math.max(min, Math.min(max, scrollX));
    }

    private void settle() {
        int scrollX = getScrollX();
        int target = 0;
        // Example: with fraction 0.3 and a 200px right menu, a release at 70 opens to 200 because
        // 70 > 60, and a release at 50 snaps back to 0. The left menu follows the same rule with
        // negated values.
        if (scrollX > 0 && rightMenuView != null && scrollX > rightMenuView.getMeasuredWidth() * fraction) {
            target = rightMenuView.getMeasuredWidth();
        } else if (scrollX < 0 && leftMenuView != null && -scrollX > leftMenuView.getMeasuredWidth() * fraction) {
            target = -leftMenuView.getMeasuredWidth();
        }
        // startScroll uses the Scroller's default duration. invalidate starts the redraws that
        // drive computeScroll.
        scroller.startScroll(scrollX, 0, target - scrollX, 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current position and asks for another draw until the
        // Scroller reports it is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
