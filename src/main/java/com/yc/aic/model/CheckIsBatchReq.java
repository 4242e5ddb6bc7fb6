/*
 * Holds a list of enterprise name strings sent together as one request.
 */
package com.yc.aic.model;

import java.util.List;

public class CheckIsBatchReq {
    public List<String> etpsNames;
}
