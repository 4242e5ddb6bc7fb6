package com.yc.aic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Signature pad: every touch stroke becomes a path drawn with the pen. The finished strokes can
 * be rendered into a bitmap.
 */
public class PaletteView extends View {

    /**
     * Pen width in pixels until setPenRawSize is called.
     */
    private static final int DEFAULT_PEN_SIZE = 6;

    /**
     * Told whenever the set of finished strokes changes, i.e. when canUndo() may have changed.
     */
    public interface Callback {
        void onUndoRedoStatusChanged();
    }

    /**
     * One finished or running stroke with the pen width it was drawn with.
     */
    private static class Stroke {
        final Path path = new Path();
        final float width;

        Stroke(float width) {
            this.width = width;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke currentStroke;
    private float penSize = DEFAULT_PEN_SIZE;
    private float lastX;
    private float lastY;
    private Callback callback;

    public PaletteView(Context context) {
        super(context);
        init();
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaletteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Pen width in pixels for the strokes drawn from now on.
     */
    public void setPenRawSize(int size) {
        penSize = size;
    }

    /**
     * True once at least one stroke has been drawn since the last clear.
     */
    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    /**
     * Removes every stroke.
     */
    public void clear() {
        boolean hadStrokes = !strokes.isEmpty();
        strokes.clear();
        currentStroke = null;
        invalidate();
        if (hadStrokes) {
            notifyStatusChanged();
        }
    }

    /**
     * The pad as it is shown, at the view's size: its background (white when it has none) with
     * all strokes on it. Returns null before the view has been laid out.
     */
    public Bitmap buildBitmap() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            drawStroke(canvas, stroke);
        }
        if (currentStroke != null) {
            drawStroke(canvas, currentStroke);
        }
    }

    private void drawStroke(Canvas canvas, Stroke stroke) {
        paint.setStrokeWidth(stroke.width);
        canvas.drawPath(stroke.path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent (a scrolling page) from taking the stroke over.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                currentStroke = new Stroke(penSize);
                currentStroke.path.moveTo(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return false;
                }
                // Curves through the midpoints so fast strokes stay smooth.
                currentStroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentStroke == null) {
                    return false;
                }
                currentStroke.path.lineTo(x, y);
                strokes.add(currentStroke);
                currentStroke = null;
                invalidate();
                notifyStatusChanged();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // An interrupted stroke is dropped.
                currentStroke = null;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyStatusChanged() {
        if (callback != null) {
            callback.onUndoRedoStatusChanged();
        }
    }
}
