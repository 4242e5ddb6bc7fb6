/*
 * Holds a name with identity card number and validity dates.
 */
package com.yc.aic.model;

public class Name {

    public String idCard;

    public String idValidDateBegin;

    public String idValidDateEnd;

    public String name;

}
