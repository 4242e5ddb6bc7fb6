/*
 * Plain city record whose province_id links it to a Province id.
 */
package com.yc.aic.widget.addressselector.model;

public class City {

    public int id;          //城市id

    public String name;     //城市名称

    public int province_id; //省份id

}
