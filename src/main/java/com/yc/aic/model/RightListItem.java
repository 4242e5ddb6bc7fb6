package com.yc.aic.model;

/**
 * 右滑批量变更列表
 */

public class RightListItem {
    /**
     * One left and right text pair per row.
     */
    public String leftValue;
    public String rightValue;
}
