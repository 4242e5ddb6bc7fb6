/*
 * Sets up a RecyclerView as a horizontal, non-reversed step bar. The same steps list goes to the
 * adapter for the cells and to the decoration for the connector lines.
 */
package com.yc.aic.widget.stepview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * <pre>
 *     desc   : 步骤条辅助类
 * </pre>
 */
public class StepViewHelper {

    public static void setHorizontalStepView(Context context, List<StepBean> steps, RecyclerView recyclerView) {
        // A null view turns the call into a no-op.
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        HorizontalStepAdapter horizontalStepAdapter = new HorizontalStepAdapter(steps);
        recyclerView.setAdapter(horizontalStepAdapter);
        recyclerView.addItemDecoration(new HorizontalStepItemDecoration(steps));
    }

}
