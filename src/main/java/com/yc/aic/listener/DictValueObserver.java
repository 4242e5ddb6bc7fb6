/*
 * Single-method observer taking an int type, paired with DictValueObservable.
 */
package com.yc.aic.listener;

public interface DictValueObserver {

    void update(int type);
}
