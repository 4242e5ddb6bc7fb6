package com.yc.aic.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.yc.aic.R;
import com.yc.aic.model.LicenseBean;
import com.yc.aic.widget.stepview.StepStatus;

import java.util.List;

/**
 * Vertical timeline for the licence progress list: joins the step icons (R.id.ivIcon) of
 * consecutive rows. The stretch leading to a selected step is a solid blue line, the stretch to
 * any other step a row of grey dots. steps is indexed by adapter position.
 */
public class ScheduleStepViewItemDecoration extends RecyclerView.ItemDecoration {

    private List<LicenseBean> steps;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect iconRect = new Rect();

    public ScheduleStepViewItemDecoration(List<LicenseBean> steps) {
        this.steps = steps;
        linePaint.setStyle(Paint.Style.FILL);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        float lineWidth = Math.max(1f, density);
        float dotRadius = 1.5f * density;
        float dotGap = 6f * density;
        linePaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.blue_138BED));
        dotPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.gray_999999));

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= steps.size()) {
                continue;
            }
            View icon = child.findViewById(R.id.ivIcon);
            if (icon == null || !locateIcon(child, icon)) {
                continue;
            }
            float x = iconRect.exactCenterX();
            float rowTop = child.getTop() + child.getTranslationY();
            float rowBottom = child.getBottom() + child.getTranslationY();
            // Upper half: from the row's top edge down to this step's icon.
            if (position > 0) {
                drawStretch(canvas, x, rowTop, iconRect.top, isSelected(position),
                        lineWidth, dotRadius, dotGap);
            }
            // Lower half: from this step's icon down to the row's bottom edge, styled after the
            // next step.
            if (position < steps.size() - 1) {
                drawStretch(canvas, x, iconRect.bottom, rowBottom, isSelected(position + 1),
                        lineWidth, dotRadius, dotGap);
            }
        }
    }

    private boolean isSelected(int position) {
        return steps.get(position).stepStatus == StepStatus.SELECTED;
    }

    private void drawStretch(Canvas canvas, float x, float top, float bottom, boolean solid,
                             float lineWidth, float dotRadius, float dotGap) {
        if (bottom <= top) {
            return;
        }
        if (solid) {
            canvas.drawRect(x - lineWidth / 2, top, x + lineWidth / 2, bottom, linePaint);
        } else {
            for (float y = top + dotGap / 2; y < bottom; y += dotGap) {
                canvas.drawCircle(x, y, dotRadius, dotPaint);
            }
        }
    }

    /**
     * Fills iconRect with the icon's bounds in the RecyclerView's coordinates; false when the
     * icon is not laid out inside the row.
     */
    private boolean locateIcon(View child, View icon) {
        if (icon.getWidth() == 0 || icon.getHeight() == 0) {
            return false;
        }
        float left = 0;
        float top = 0;
        View view = icon;
        while (view != child) {
            left += view.getLeft() + view.getTranslationX();
            top += view.getTop() + view.getTranslationY();
            ViewParent viewParent = view.getParent();
            if (!(viewParent instanceof View)) {
                return false;
            }
            view = (View) viewParent;
        }
        left += child.getLeft() + child.getTranslationX();
        top += child.getTop() + child.getTranslationY();
        iconRect.set(Math.round(left), Math.round(top),
                Math.round(left) + icon.getWidth(), Math.round(top) + icon.getHeight());
        return true;
    }
}
