/*
 * Generic wrapper pairing a page payload with a batch-sign flag.
 */
package com.yc.aic.model;

public class PageInfoResult<T> {
    public T pageInfo;
    /**
     * YES：可执行全部签名
     * NO : 执行单个签名
     */
    public String isBatchSign;
}
