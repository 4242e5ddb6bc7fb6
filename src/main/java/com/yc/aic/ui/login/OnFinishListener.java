/*
 * Callback type with a single no-argument method, called when something finishes.
 */
package com.yc.aic.ui.login;

public interface OnFinishListener {
     void onFinish();
}
