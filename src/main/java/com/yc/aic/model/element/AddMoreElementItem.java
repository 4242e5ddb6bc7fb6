/*
 * List item with a click listener for an add-more action.
 */
package com.yc.aic.model.element;

import android.view.View;

public class AddMoreElementItem extends BaseElementItem {

    public View.OnClickListener onAddMoreClickListener;


}
