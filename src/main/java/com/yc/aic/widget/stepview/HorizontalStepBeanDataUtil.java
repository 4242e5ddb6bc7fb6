/*
 * Builds StepBean objects for the eight fixed steps of the horizontal step bar. Each public
 * factory creates a bean through initStepBean with the caller's status, then sets its number from
 * 1 to 8, its label and totalStep. For example, first(SELECTED) yields stepNum 1, status SELECTED
 * and totalStep 8. Callers assemble a list from these beans for the adapter and the decoration.
 */
package com.yc.aic.widget.stepview;

import android.support.annotation.NonNull;

/**
 * <pre>
 *     desc   : 横向步骤条步骤数据工具类
 * </pre>
 */
public class HorizontalStepBeanDataUtil {

    /**
     * Copied into each bean's totalStep. The adapter shows half of it as the cell count, and the
     * decoration compares against it to choose the last connector's style.
     */
    public static final int TOTAL_STEP = 8;

    @NonNull
    private static StepBean initStepBean(StepStatus selected) {
        StepBean stepBean = new StepBean();
        stepBean.stepStatus = selected;
        return stepBean;
    }

    public static StepBean first(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 1;
        stepBean.stepName = "基础信息";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean second(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 2;
        stepBean.stepName = "法人信息";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean third(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 3;
        stepBean.stepName = "出资情况";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean fourth(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 4;
        stepBean.stepName = "财务负责人";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean fifth(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 5;
        stepBean.stepName = "联络人";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean sixth(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 6;
        stepBean.stepName = "公司机构";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean seventh(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 7;
        stepBean.stepName = "公司章程";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

    public static StepBean eighth(StepStatus selected) {
        StepBean stepBean = initStepBean(selected);
        stepBean.stepNum = 8;
        stepBean.stepName = "提交申请";
        stepBean.totalStep = TOTAL_STEP;
        return stepBean;
    }

}
