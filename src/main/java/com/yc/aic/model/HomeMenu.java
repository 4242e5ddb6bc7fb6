/*
 * Serializable menu entry whose only field is a business type.
 */
package com.yc.aic.model;

import com.yc.aic.enums.BusinessType;

import java.io.Serializable;

public class HomeMenu implements Serializable {
    public BusinessType businessType;

}
