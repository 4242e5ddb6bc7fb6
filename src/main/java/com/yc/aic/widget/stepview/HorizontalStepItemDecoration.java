/*
 * Draws the connector lines between step icons on top of the RecyclerView's children. For each
 * pair of neighbouring visible children, onDrawOver picks a white, solid blue or dashed blue
 * drawable from the two steps' statuses and the pair's place in the row. getLineRect then sizes
 * the line to span from the right edge of the left icon to the left edge of the right icon.
 * Nothing is drawn before the first child.
 */
package com.yc.aic.widget.stepview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.yc.aic.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 横向步骤条线条绘制类
 * </pre>
 */
public class HorizontalStepItemDecoration extends RecyclerView.ItemDecoration {

    private List<StepBean> steps;

    public HorizontalStepItemDecoration(List<StepBean> steps) {
        this.steps = steps;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        Drawable whiteLineDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_solid_white_line);
        Drawable solidBlueLine88beffDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_solid_blue_88beff_line);
        Drawable dashBlue88beffLineDrawable = ContextCompat.getDrawable(parent.getContext(), R.drawable.shape_dash_blue_88beff_line);
        // Holds the step number of steps.get(0); the last connector uses it to tell whether
        // further steps lie beyond the visible row.
        int currentStep = -1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Uses the icon width rather than the cell width, so the lines stop at the icon edges.
            int itemViewWidth = ((ImageView) child.findViewById(R.id.ivStepIcon)).getWidth();
            if (i == 0) {   // 记录第一个条目的步骤号
                currentStep = steps.get(i).stepNum;
            }
            if (i == 1) {   // 第一个画白色横线
                whiteLineDrawable.setBounds(getLineRect(child, parent.getChildAt(i - 1), whiteLineDrawable, itemViewWidth));
                whiteLineDrawable.draw(canvas);
            }
            if (i > 1 && i < childCount - 1) { // 中间画蓝色横线
                View previousChild = parent.getChildAt(i - 1);
                if (i == childCount - 2 && steps.get(i - 1).stepStatus == StepStatus.SELECTED) { // 使用白色横线填充中间线，避免整体列表显示时的横线断开
                    whiteLineDrawable.setBounds(getLineRect(child, previousChild, whiteLineDrawable, itemViewWidth));
                    whiteLineDrawable.draw(canvas);
                } else {
                    solidBlueLine88beffDrawable.setBounds(getLineRect(child, previousChild, whiteLineDrawable, itemViewWidth));
                    solidBlueLine88beffDrawable.draw(canvas);
                }
            }
            // With only two children this branch is skipped, and the i == 1 white line is the only
            // connector.
            if (i > 1 && i == childCount - 1) { // 最后一个：选中时画白色横线，后面已无步骤时画蓝色实线，否则画蓝色虚线
                View previousChild = parent.getChildAt(i - 1);
                if (steps.get(i - 1).stepStatus == StepStatus.SELECTED || steps.get(i).stepStatus == StepStatus.SELECTED) {
                    whiteLineDrawable.setBounds(getLineRect(child, previousChild, whiteLineDrawable, itemViewWidth));
                    whiteLineDrawable.draw(canvas);
                } else if (currentStep + childCount > steps.get(i).totalStep) {
                    solidBlueLine88beffDrawable.setBounds(getLineRect(child, previousChild, whiteLineDrawable, itemViewWidth));
                    solidBlueLine88beffDrawable.draw(canvas);
                } else {
                    dashBlue88beffLineDrawable.setBounds(getLineRect(child, previousChild, dashBlue88beffLineDrawable, itemViewWidth));
                    dashBlue88beffLineDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * 设置横线界线
     * @param child 当前条目
     * @param previousChild   当前条目的上一个条目
     * @param lineDrawable 横线Drawable
     * @param itemViewWidth ImageView的宽度
     * @return 横线矩形
     */
    @NonNull
    private Rect getLineRect(View child, View previousChild, Drawable lineDrawable, int itemViewWidth) {
        Rect rect = new Rect();
        // Centre of the previous cell plus half the icon width: right 200, width 100 and icon 40
        // give 150 + 20 = 170.
        rect.left = previousChild.getRight() - previousChild.getWidth() / 2 + itemViewWidth / 2;
        // Top and bottom centre the drawable's intrinsic height on the cell's vertical middle, so
        // a 2 px line in 100 px cells spans 49 to 51.
        rect.top = previousChild.getHeight() / 2 - lineDrawable.getIntrinsicHeight() / 2;
        // Centre of this cell minus half the icon width: left 200, width 100 and icon 40 give 250
        // - 20 = 230, so the line covers 170 to 230.
        rect.right = child.getLeft() + child.getWidth() / 2 - itemViewWidth / 2;
        rect.bottom = child.getHeight() / 2 + lineDrawable.getIntrinsicHeight() / 2;
        return rect;
    }

}
