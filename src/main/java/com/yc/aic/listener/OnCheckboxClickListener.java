/*
 * Callback reporting a checkbox's list position and its checked state.
 */
package com.yc.aic.listener;

public interface OnCheckboxClickListener {
    void onCheckboxClick(int position, boolean isChecked);
}
