package com.yc.aic.widget.swipelayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row with a hidden menu on its right. The first child is the row's content and fills the
 * width; the following children (e.g. a delete button) sit side by side to the right of it and
 * are revealed by dragging the row to the left. On release the menu opens fully or closes,
 * depending on how far and how fast it was dragged. resetStatus() closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Duration of the open/close animation in ms.
     */
    private static final int SETTLE_DURATION = 250;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Total width of the menu children, i.e. the largest scrollX.
     */
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Closes the menu with an animation; does nothing when it is already closed.
     */
    public void resetStatus() {
        smoothScrollTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = childCount > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            contentHeight = content.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The menu items take the row's inner height and their own width.
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        menuWidth = 0;
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    params.leftMargin + params.rightMargin, params.width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, innerHeight - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
            menuWidth += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
        }
        // The content's height may have been resolved differently from its own measurement, e.g.
        // with an exact row height; match it so the content fills the row.
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams params = (MarginLayoutParams) content.getLayoutParams();
            int contentInnerHeight = Math.max(0, innerHeight - params.topMargin - params.bottomMargin);
            if (content.getMeasuredHeight() != contentInnerHeight) {
                content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentInnerHeight, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + params.leftMargin;
            int childTop = top + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + params.rightMargin;
        }
        // A row reused with fewer or narrower menu items must not stay scrolled past its menu.
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    /** A finger goes down: its place is kept and a running settle jumps to its end. */
    private void touchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        lastX = downX;
        dragging = false;
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(clamp(scroller.getFinalX()), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                obtainVelocityTracker().clear();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                obtainVelocityTracker().addMovement(event);
                if (!dragging && startDragIfHorizontal(event)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        obtainVelocityTracker().addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                touchDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !startDragIfHorizontal(event)) {
                    return true;
                }
                float x = event.getX();
                int target = clamp(getScrollX() + Math.round(lastX - x));
                scrollTo(target, 0);
                lastX = x;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    settle(velocityTracker.getXVelocity());
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle(0);
                    dragging = false;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Starts a drag once the finger has moved farther sideways than the touch slop and more
     * sideways than up or down; from then on the parent list may not take the gesture. Once this
     * layout intercepts, the framework cancels the child's touch, so no click fires.
     */
    private boolean startDragIfHorizontal(MotionEvent event) {
        if (menuWidth <= 0) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            lastX = event.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    /**
     * A fling opens (to the left) or closes (to the right) the menu; otherwise it snaps to
     * whichever state is nearer.
     */
    private void settle(float velocityX) {
        int target;
        if (Math.abs(velocityX) > minFlingVelocity) {
            target = velocityX < 0 ? menuWidth : 0;
        } else {
            target = getScrollX() > menuWidth / 2 ? menuWidth : 0;
        }
        smoothScrollTo(target);
    }

    private void smoothScrollTo(int target) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startX = getScrollX();
        int dx = target - startX;
        if (dx == 0) {
            return;
        }
        scroller.startScroll(startX, 0, dx, 0, SETTLE_DURATION);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(clamp(scroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(menuWidth, scrollX));
    }

    private VelocityTracker obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row leaving the screen closes at once, so it comes back closed.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
