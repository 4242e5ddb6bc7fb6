/*
 * Paged result: the counters give page position and totals, items arrive in list, and data holds a
 * single T.
 */
package com.yc.aic.model;

import java.util.List;

public class PageList<T> {
    public boolean hasNextPage;
    public boolean hasPreviousPage;
    //当前页码
    public int pageNum;
    //每页记录数
    public int pageSize;
    //总页数
    public int pages;
    //当前页记录数
    public int size;
    //总记录数
    public int total;

    public T data;

    public List<T> list;

}
