/*
 * Adds four public string fields to BaseModel: an approval number, an entity name and two name
 * identifiers.
 */
package com.yc.aic.ui.individual.change;

import com.yc.aic.model.BaseModel;

public class ChangeNameModel extends BaseModel {

    public String approveNo;
    public String entName;

    public String nameId;
    public String nameAppNo;
}
