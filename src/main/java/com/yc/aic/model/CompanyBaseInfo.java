/*
 * Holds two strings, entname and regNo, in a serializable model.
 */
package com.yc.aic.model;

public class CompanyBaseInfo extends BaseModel {
    public String entname;
    public String regNo;
}
