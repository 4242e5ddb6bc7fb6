/*
 * License item with a string tag and left and right click listeners.
 */
package com.yc.aic.model.element;

import android.view.View;

public class LicenseElementItem extends BaseElementItem {

    public String tag;


    public View.OnClickListener onLeftClickListener;

    public View.OnClickListener onRightClickListener;

}
