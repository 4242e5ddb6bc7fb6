/*
 * Stand-in for BadgeView (q.rorbin.badgeview): a view that draws a count in a filled round
 * badge over a corner of its target view.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge view. bindTarget puts the target and this view together in a FrameLayout that takes
 * the target's place and layout params in its parent; this view covers the target and draws
 * the badge at the gravity corner, offset inwards.
 */
public class QBadgeView extends View implements Badge {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFE84E40;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    private View targetView;
    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private boolean showShadow = true;
    private OnDragStateChangedListener onDragStateChangedListener;

    private boolean dragging;
    private boolean dragOutOfRange;
    private float dragX;
    private float dragY;

    public QBadgeView(Context context) {
        super(context);
        offsetX = dp(1);
        offsetY = dp(1);
        padding = dp(5);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(dp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(DEFAULT_BACKGROUND_COLOR);
        updateShadow();
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalArgumentException("The badge target must be inside a ViewGroup");
        }
        this.targetView = targetView;
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        group.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        container.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        updateShadow();
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        updateShadow();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        this.onDragStateChangedListener = listener;
        return this;
    }

    /**
     * Takes only the space its parent fixes, so it never makes a wrap_content container grow.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A negative count hides the badge in this stub, unlike the real QBadgeView, which hides
        // it only at 0 and draws a plain dot with no number for a negative count.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeText();
        measureBadge(text);
        if (dragging) {
            badgeRect.offset(dragX - badgeRect.centerX(), dragY - badgeRect.centerY());
        }
        float radius = badgeRect.height() / 2f;
        canvas.drawRoundRect(badgeRect, radius, radius, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }

    /**
     * With a drag listener set, a touch that starts on the badge drags it; released far enough
     * from its place the badge is cleared, otherwise it goes back. Other touches reach the
     * target.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onDragStateChangedListener == null || badgeNumber <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                measureBadge(badgeText());
                if (!badgeRect.contains(event.getX(), event.getY())) {
                    return false;
                }
                dragging = true;
                dragOutOfRange = false;
                dragX = event.getX();
                dragY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                onDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_START, this, targetView);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                dragX = event.getX();
                dragY = event.getY();
                measureBadge(badgeText());
                float distance = (float) Math.hypot(dragX - badgeRect.centerX(), dragY - badgeRect.centerY());
                dragOutOfRange = distance > badgeRect.height() * 2;
                onDragStateChangedListener.onDragStateChanged(dragOutOfRange
                        ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING, this, targetView);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean succeed = dragOutOfRange && event.getActionMasked() == MotionEvent.ACTION_UP;
                if (succeed) {
                    badgeNumber = 0;
                }
                onDragStateChangedListener.onDragStateChanged(succeed
                        ? OnDragStateChangedListener.STATE_SUCCEED
                        : OnDragStateChangedListener.STATE_CANCELED, this, targetView);
                invalidate();
                return true;
            default:
                return dragging;
        }
    }

    private String badgeText() {
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    /**
     * Puts the badge's bounds, at its resting place, into badgeRect: a circle for one digit,
     * a pill for more.
     */
    private void measureBadge(String text) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent + padding * 2;
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        int gravity = Gravity.getAbsoluteGravity(badgeGravity, getLayoutDirection());
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - width) / 2f;
                break;
            default:
                left = getWidth() - offsetX - width;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - offsetY - height;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - height) / 2f;
                break;
            default:
                top = offsetY;
                break;
        }
        badgeRect.set(left, top, left + width, top + height);
    }

    private void updateShadow() {
        if (showShadow) {
            // Shadows of shapes need a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            backgroundPaint.setShadowLayer(Math.max(1f, padding / 2f), 0, dp(1), 0x33000000);
        } else {
            setLayerType(LAYER_TYPE_NONE, null);
            backgroundPaint.clearShadowLayer();
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
