/*
 * Result flag with description for a primary registration outcome.
 */
package com.yc.aic.model;

public class PrimaryRegister extends BaseModel {
    public boolean isSuccess;
    public String description;
}
