package com.yc.aic.listener;

public interface OnCollectionChangeListener {
    /**
     * Called with the value before the change first and the new value second.
     */
    void onCollectionChanged(String oldCollection, String changeCollection);
}
