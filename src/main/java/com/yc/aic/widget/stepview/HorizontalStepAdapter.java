/*
 * Binds StepBean entries into a horizontal row of step cells, each showing an icon, a number and a
 * name. Each cell is inflated at a quarter of the RecyclerView's width. Position n reads
 * steps.get(n). A SELECTED step gets the current-step icon and white text, while any other status
 * gets the default icon and light blue text.
 */
package com.yc.aic.widget.stepview;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 横向步骤条适配器
 * </pre>
 */
public class HorizontalStepAdapter extends RecyclerView.Adapter<HorizontalStepAdapter.StepHolder> {

    private List<StepBean> steps;

    public HorizontalStepAdapter(List<StepBean> steps) {
        this.steps = steps;
    }

    @Override
    public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching yields RecyclerView.LayoutParams, which
        // setItemWidth relies on when it casts.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_step_view, parent, false);
        setItemWidth(parent, view);
        return new StepHolder(view);
    }

    @Override
    public void onBindViewHolder(StepHolder holder, int position) {
        StepBean step = this.steps.get(position);
        // Any status other than SELECTED, including null, takes the default styling branch.
        if (step.stepStatus == StepStatus.SELECTED) {
            holder.ivStepIcon.setImageResource(R.mipmap.current_step);
            holder.tvStepName.setTextColor(ContextCompat.getColor(holder.tvStepName.getContext(), android.R.color.white));
        } else {
            holder.ivStepIcon.setImageResource(R.mipmap.default_step);
            holder.tvStepName.setTextColor(ContextCompat.getColor(holder.tvStepName.getContext(), R.color.blue_88BEFF));
        }
        holder.tvStepNum.setText(String.valueOf(step.stepNum));
        holder.tvStepName.setText(step.stepName);
    }

    /**
     * 设置条目宽度
     * @param parent 父容器
     * @param view 条目
     */
    private void setItemWidth(ViewGroup parent, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        RecyclerView.LayoutParams recyclerLayoutParams = (RecyclerView.LayoutParams) layoutParams;
        // Four cells share the width, so a 1080 px wide parent gives 1080 / (8 / 2) = 270 px per
        // cell.
        recyclerLayoutParams.width = parent.getWidth() / (HorizontalStepBeanDataUtil.TOTAL_STEP / 2);
        view.setLayoutParams(recyclerLayoutParams);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 8 / 2 = 4, so steps must hold at least four entries because
        // onBindViewHolder indexes it by position.
        return HorizontalStepBeanDataUtil.TOTAL_STEP / 2;
    }

    /**
     * Caches the three child views found by id so that binding does not look them up again.
     */
    class StepHolder extends RecyclerView.ViewHolder {
        final ImageView ivStepIcon;
        final TextView tvStepNum;
        final TextView tvStepName;

        StepHolder(View itemView) {
            super(itemView);
            ivStepIcon = itemView.findViewById(R.id.ivStepIcon);
            tvStepNum = itemView.findViewById(R.id.tvStepNum);
            tvStepName = itemView.findViewById(R.id.tvStepName);
        }
    }

}
