/*
 * Callback receiving the DictValue that was selected.
 */
package com.yc.aic.listener;

import com.yc.aic.model.DictValue;

public interface OnDicValueSelectedListener {
    void onDicValueSelected(DictValue value);
}
