package com.yc.aic.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus facade: every screen registers, unregisters and posts through the default bus.
 */
public class BusUtil {

    /**
     * Registers the subscriber once. Screens register in initView/initData and unregister in
     * onDestroy, so a view created again for the same object must not register it twice (EventBus
     * would throw).
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregisters the subscriber if it is registered; some screens unregister without having
     * registered.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * The bus keeps the last sticky event of each type and hands it to subscribers registered
     * later (those with sticky = true).
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
