/*
 * Select item carrying a support FragmentManager alongside its FormElement.
 */
package com.yc.aic.model.element;

import android.support.v4.app.FragmentManager;

/**
 * 选择元素项
 **/
public class SelectElementItem extends BaseElementItem {

    public FragmentManager fragmentManager;
}
