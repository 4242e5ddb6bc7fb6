/*
 * Date item carrying an Activity reference along with its FormElement.
 */
package com.yc.aic.model.element;

import android.app.Activity;

public class DateElementItem extends BaseElementItem {

    public Activity activity;
}
