/*
 * Shows a horizontal, non-interactive row of up to four form steps for the current page. renderUI
 * picks which step numbers to show from pageNumber and navNames, then builds StepBeans. It hands
 * them to a RecyclerView adapter and item decoration. Step numbers are 1-based, so step i takes
 * its name from navNames at index i - 1.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yc.aic.R;
import com.yc.aic.model.element.StepElementItem;
import com.yc.aic.widget.stepview.HorizontalStepAdapter;
import com.yc.aic.widget.stepview.HorizontalStepItemDecoration;
import com.yc.aic.widget.stepview.StepBean;
import com.yc.aic.widget.stepview.StepStatus;

import java.util.ArrayList;
import java.util.List;

public class StepElementView extends BaseFormElementView<StepElementItem> {

    // Number of steps shown at once
    private static final int STEP_ITEM_COUNT = 4;

    @BindView(R.id.stepView)
    RecyclerView stepView;

    /**
     * Created once in initView and shared by the adapter and the decoration built in renderUI.
     */
    private List<StepBean> stepBeans;

    public StepElementView(Context context) {
        super(context);
    }

    public StepElementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StepElementView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_step_view, this);
        ButterKnife.bind(this);
        stepView.setHasFixedSize(true);
        // Disabled and unfocusable, so the row only shows progress and takes no input.
        stepView.setEnabled(false);
        stepView.setFocusable(false);
        stepBeans = new ArrayList<>();
    }

    @Override
    public void renderUI(StepElementItem item) {
        int totalStep = item.navNames.size();
        // Far from the end: show the current page and the next two, then jump to the final step.
        // With 10 steps on page 3, that is steps 3, 4, 5 and 10, and only 3 is selected.
        if (item.pageNumber <= totalStep - STEP_ITEM_COUNT) {
            for (int i = item.pageNumber; i < item.pageNumber + STEP_ITEM_COUNT - 1; i++) {
                StepBean stepBean = new StepBean();
                stepBean.stepNum = i;
                stepBean.stepName = item.navNames.get(i - 1);
                stepBean.totalStep = totalStep;
                stepBean.stepStatus = i == item.pageNumber ? StepStatus.SELECTED : StepStatus.UNSELECTED;
                stepBeans.add(stepBean);
            }
            // This final entry gets no stepStatus here.
            StepBean lastStep = new StepBean();
            lastStep.stepNum = item.navNames.size();
            lastStep.stepName = item.navNames.get(item.navNames.size() - 1);
            lastStep.totalStep = totalStep;
            stepBeans.add(lastStep);
        } else {
            // Near the end: show the last four steps, and mark as selected every step up to the
            // current page. With 10 steps on page 8, that is steps 7 to 10, with 7 and 8 selected.
            // Math.max keeps a list shorter than four from starting below step 1; with 3 steps it
            // shows 1 to 3.
            for (int i = Math.max(1, totalStep - STEP_ITEM_COUNT + 1); i <= totalStep; i++) {
                StepBean stepBean = new StepBean();
                stepBean.stepNum = i;
                stepBean.stepName = item.navNames.get(i - 1);
                stepBean.totalStep = totalStep;
                stepBean.stepStatus = i <= item.pageNumber ? StepStatus.SELECTED : StepStatus.UNSELECTED;
                stepBeans.add(stepBean);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        stepView.setLayoutManager(layoutManager);
        HorizontalStepAdapter adapter = new HorizontalStepAdapter(stepBeans);
        stepView.setAdapter(adapter);
        stepView.addItemDecoration(new HorizontalStepItemDecoration(stepBeans));
    }
}
