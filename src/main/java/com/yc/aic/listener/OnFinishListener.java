/*
 * Parameterless callback signalling that something has finished.
 */
package com.yc.aic.listener;

public interface OnFinishListener {
    void onFinish();
}
