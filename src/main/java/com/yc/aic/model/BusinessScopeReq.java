/*
 * Carries one comma-separated keyword string for relevance scoring.
 */
package com.yc.aic.model;

public class BusinessScopeReq {
    /**
     * 参与语义相关度计算的关键字，采用逗号分隔。
     */
    public String keywords;
}
