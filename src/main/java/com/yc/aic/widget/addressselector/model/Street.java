/*
 * Plain street record; its county_id refers to the id of a County.
 */
package com.yc.aic.widget.addressselector.model;

public class Street {

    public int id;          //街道id

    public String name;     //街道名称

    public int county_id;   //县城id
}
