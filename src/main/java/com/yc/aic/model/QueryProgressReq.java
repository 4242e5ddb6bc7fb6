/*
 * Paging request that filters progress records by enterprise name.
 */
package com.yc.aic.model;

/**
 * search
 *
 */
public class QueryProgressReq {
    public int pageNo;
    public int pageSize;
    public String etpsName;
}
