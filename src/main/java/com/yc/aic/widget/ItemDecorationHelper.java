package com.yc.aic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yc.aic.R;
import com.yc.aic.utils.ScreenUtil;

/**
 * Dividers for vertical lists: a thin line between rows, or a thick gap between cards.
 */
public class ItemDecorationHelper {

    /**
     * Thickness of a thin line in dp; never less than one pixel.
     */
    private static final float THIN_HEIGHT_DP = 0.5f;

    /**
     * Height of the gap between cards in dp.
     */
    private static final float THICK_HEIGHT_DP = 10f;

    /**
     * A thin grey line between rows, indented by leftMarginDp and rightMarginDp from the list's
     * edges.
     */
    public static RecyclerView.ItemDecoration getThinDecoration(Context context, int leftMarginDp, int rightMarginDp) {
        return new DividerDecoration(thinHeight(context),
                ContextCompat.getColor(context, R.color.gray_EEEEEE),
                ScreenUtil.dp2px(context, leftMarginDp),
                ScreenUtil.dp2px(context, rightMarginDp));
    }

    /**
     * A thin full-width line between rows in the given colour.
     */
    public static RecyclerView.ItemDecoration getThinDecoration(Context context, @ColorRes int colorRes) {
        return new DividerDecoration(thinHeight(context), ContextCompat.getColor(context, colorRes), 0, 0);
    }

    /**
     * A thick full-width gap between cards, filled with the page background grey.
     */
    public static RecyclerView.ItemDecoration getThickDecoration(Context context) {
        return new DividerDecoration(ScreenUtil.dp2px(context, THICK_HEIGHT_DP),
                ContextCompat.getColor(context, R.color.gray_F1F3F7), 0, 0);
    }

    private static int thinHeight(Context context) {
        return Math.max(1, ScreenUtil.dp2px(context, THIN_HEIGHT_DP));
    }

    /**
     * Leaves height pixels below every row but the last and paints that strip, inset by the
     * margins, with the colour.
     */
    private static class DividerDecoration extends RecyclerView.ItemDecoration {

        private final int height;
        private final int leftMargin;
        private final int rightMargin;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        DividerDecoration(int height, @ColorInt int color, int leftMargin, int rightMargin) {
            this.height = height;
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position < state.getItemCount() - 1) {
                outRect.set(0, 0, 0, height);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft() + leftMargin;
            int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
            if (right <= left) {
                return;
            }
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // The last row has no divider below it.
                if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                canvas.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
