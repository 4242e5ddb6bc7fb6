/*
 * Address data for an individual business: street, neighbourhood, road and address text, plus
 * province, area and county values, each paired with an integer id.
 */
package com.yc.aic.model.individual;

import com.yc.aic.model.BaseModel;

public class Business extends BaseModel {
    public String street;//街道
    public String neigbor;//邻里
    public String road;//路
    public String address;//地址
    public int provIdId;
    public String provId;
    public String areaId;
    public int areaIdId;
    public String county;//县
    public int countyId;
}
