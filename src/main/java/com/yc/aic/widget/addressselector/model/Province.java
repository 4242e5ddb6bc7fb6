/*
 * Plain province record holding an id and a display name.
 */
package com.yc.aic.widget.addressselector.model;

public class Province {

    public int id;          //省份id

    public String name;     //省份名称
}
