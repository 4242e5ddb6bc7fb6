package com.yc.aic.model;

/**
 * Each item also carries the xm and sfzhm fields it inherits.
 */
public class TouchItem extends TouchRequest {
    /**
     * jclx：督导类型
     * jcrq：督导日期
     */
    public String jclx;
    public String jcrq;
}
