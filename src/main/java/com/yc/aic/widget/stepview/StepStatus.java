package com.yc.aic.widget.stepview;

/**
 * <pre>
 *     desc   : 步骤状态
 * </pre>
 */
public enum StepStatus {
    /**
     * Only SELECTED changes rendering. Any other value draws as unselected.
     */
    SELECTED,
    UNSELECTED,
}
