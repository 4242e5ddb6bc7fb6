/*
 * Dictionary query that inherits pageNo and pageSize from PageAttr.
 */
package com.yc.aic.model;

public class QueryDictValue extends PageAttr {
    public String groupCode;

    public Integer dictId;
    public Integer level;
    public String search;
}
