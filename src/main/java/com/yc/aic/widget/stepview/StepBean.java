/*
 * Mutable data for one step cell, read by both the adapter and the decoration.
 */
package com.yc.aic.widget.stepview;

public class StepBean {
    public int stepNum;
    public String stepName;
    public StepStatus stepStatus;
    public int totalStep;   // 总的步骤条数量
}
