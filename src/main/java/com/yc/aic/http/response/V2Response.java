package com.yc.aic.http.response;

/**
 * 结果返回 rspCd rspInf data
 *
 */
public class V2Response<T> {
    /**
     * Same keys as ServerResponse, but neither a SimpleResponse nor Serializable, so the two are
     * not interchangeable.
     */
    public String rspCd;
    public String rspInf;
    public T data;

}
