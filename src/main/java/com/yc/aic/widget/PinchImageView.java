/*
 * Zooms and pans a picture shown through the image matrix. Each touch event goes first to a
 * ScaleGestureDetector, which scales userMatrix about the pinch focus, and then to the one-finger
 * drag logic, which translates userMatrix once the touch slop is passed. After every change,
 * fixBounds shifts userMatrix so the picture covers the view or stays centred in it, and
 * applyMatrix draws with baseMatrix followed by userMatrix. baseMatrix is recomputed when the
 * picture or the view size changes, and a new picture also resets userMatrix. A touch with no drag
 * and no second finger ends in performClick.
 */
package com.yc.aic.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * An ImageView whose picture fits the view at first and can then be zoomed with two fingers and
 * moved with one. The picture never shrinks below the fitted size and never leaves a gap at an
 * edge it could cover.
 */
public class PinchImageView extends AppCompatImageView {

    /**
     * Largest zoom relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Maps the drawable so it fits the view, centred.
     */
    private final Matrix baseMatrix = new Matrix();

    /**
     * The user's zoom and pan, applied on top of baseMatrix.
     */
    private final Matrix userMatrix = new Matrix();

    /**
     * Scratch objects reused on every event: drawMatrix holds baseMatrix then userMatrix, rect
     * holds the mapped picture bounds, and values holds the read-out matrix entries.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    /**
     * Distance in pixels one finger must move before the gesture counts as a drag instead of a
     * tap.
     */
    private int touchSlop;
    private float lastX;
    private float lastY;
    /**
     * The finger whose movement pans the picture; lastX and lastY hold its last position.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Set once the gesture has passed the slop or gained a second finger; ACTION_UP then skips
     * performClick.
     */
    private boolean dragging;

    public PinchImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX is the scale type under which the ImageView draws with the matrix passed to
        // setImageMatrix.
        super.setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getUserScale();
                float factor = detector.getScaleFactor();
                // Keeps the total zoom between the fitted size and MAX_SCALE.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                // Clamps the step so the total lands on the limit. For example, with current 3.5
                // and factor 1.5, the product 5.25 is clamped to 4, so factor becomes 4 / 3.5 ≈
                // 1.14.
                factor = target / current;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        onPictureChanged();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        onPictureChanged();
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        onPictureChanged();
    }

    /**
     * A new picture starts fitted again.
     */
    private void onPictureChanged() {
        // The super constructor may set a picture before this class's fields exist.
        if (userMatrix == null) {
            return;
        }
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event before the switch, so a pinch runs alongside it, and
        // ACTION_MOVE checks isInProgress to stop panning during a pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                // A zoomed picture keeps the gesture from the parent (e.g. a pager).
                if (getParent() != null && getUserScale() > 1f) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger makes the gesture a pinch rather than a tap.
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // During a pinch, or when the tracked finger is missing, only the last position is
                // refreshed, so a later pan starts without a jump.
                if (index < 0 || scaleDetector.isInProgress()) {
                    if (index >= 0) {
                        lastX = event.getX(index);
                        lastY = event.getY(index);
                    }
                    return true;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                float dx = x - lastX;
                float dy = y - lastY;
                // lastX and lastY only move while dragging, so small moves add up. With a slop of
                // 8, a total move of 6 and 6 gives hypot 8.49, which starts the drag, and that
                // whole delta is applied at once.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    userMatrix.postTranslate(dx, dy);
                    fixBounds();
                    applyMatrix();
                    lastX = x;
                    lastY = y;
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the tracked finger lifts, the pan continues with another one.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // The first pointer that is not the lifted one takes over.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // baseMatrix stays the identity while there is no drawable, the view has no inner size
        // yet, or the drawable reports no intrinsic size.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // After a size change, this also re-centres or re-clamps the existing zoom against the new
        // bounds.
        fixBounds();
        applyMatrix();
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // userMatrix only ever gets uniform scales and translations, so the X scale is the zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so it covers the view wherever it is larger than the view, and stays
     * centred along any side where it is smaller.
     */
    private void fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Works on the combined mapping, because the edges that matter are where the picture is
        // actually drawn.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // A narrower side is centred. For example, with a view width of 1000 and a mapped width of
        // 600 at left 100, dx = 400 / 2 − 100 = 100.
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        // The correction goes into userMatrix, so the next gesture starts from the corrected
        // position.
        userMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }
}
