/*
 * Contract for a subject that registers, removes and notifies DictValueObserver instances.
 */
package com.yc.aic.listener;

public interface DictValueObservable {

    void notifyDictValueObserver();

    void removeObserver(DictValueObserver observer);

    void registerObserver(DictValueObserver observer);
}
