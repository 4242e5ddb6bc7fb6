/*
 * Paging request base with page number and page size ints.
 */
package com.yc.aic.model;

public class PageAttr extends BaseModel {
    public int pageNo;

    public int pageSize;
}
