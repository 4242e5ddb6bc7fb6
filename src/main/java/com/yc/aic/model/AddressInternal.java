package com.yc.aic.model;

/**
 * 经营场所 实体类
 */
public class AddressInternal {
    /**
     * Region ids are ints and read as 0 when not set; names sit beside them.
     */
    public String address;
    public int provinceId;
    public String provinceName;
    public int areaIdId;
    public String cityName;
    public int countyId;
    public String countyName;
    public String road;
    public String street;
    public String neigbor;
}
