/*
 * Holds one changed item's title, name, id, and its before and after values.
 */
package com.yc.aic.ui.individual.change;

import com.yc.aic.model.BaseModel;

public class EtpsChangePersonItem extends BaseModel {
    public String title;
    public String beforeInfo;
    public String afterInfo;
    public Integer changeItemIdId;
    public String changeItemName;
}
