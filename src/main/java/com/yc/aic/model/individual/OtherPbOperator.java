/*
 * Personal details of one extra operator: name, sex, ethnicity, birth date, residence, relation
 * and identity document, with the coded fields paired with integer ids; clone is public so a
 * record can be copied.
 */
package com.yc.aic.model.individual;

import com.yc.aic.model.BaseModel;

public class OtherPbOperator extends BaseModel implements Cloneable {
    public String name;
    public String sex;
    public int sexId;
    public String nation;
    public int nationId;
    public String natDate;
    public String dom;
    public String relation;
    public String cerType;
    public int cerTypeId;
    public String cerNo;


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
