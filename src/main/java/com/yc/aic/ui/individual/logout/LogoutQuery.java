/*
 * A BaseModel subtype holding five public string fields, with no behaviour.
 */
package com.yc.aic.ui.individual.logout;

import com.yc.aic.model.BaseModel;

public class LogoutQuery extends BaseModel {
    public String mobTel;
    public String traname;
    public String name;
    public String v;
    public String pripId;

}
