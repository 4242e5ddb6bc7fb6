/*
 * Button item with left and right click listeners and a button type.
 */
package com.yc.aic.model.element;

import android.view.View;

import com.yc.aic.ui.element.ButtonElementView;

public class ButtonElementItem extends BaseElementItem {

    public View.OnClickListener leftOnClickListener;

    public View.OnClickListener rightOnClickListener;


    public ButtonElementView.ButtonType buttonType;

}
