package com.yc.aic.model;

import java.io.Serializable;

/**
 * 记名股东模式
 */

public class ShareholderAccounting implements Serializable {
    /**
     * amount is kept as text; parse it before summing.
     */
    public String amount;
    public String userName;
}
