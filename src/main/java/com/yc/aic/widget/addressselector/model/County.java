/*
 * Plain county record; its city_id refers to the id of a City.
 */
package com.yc.aic.widget.addressselector.model;

public class County {

    public int id;          //县城id

    public String name;     //县城名称

    public int city_id;     //城市id
}
