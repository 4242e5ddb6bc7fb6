package com.yc.aic.utils;

import android.os.SystemClock;

/**
 * Debounce for menu taps.
 */
public class FastClickUtils {

    /**
     * Taps closer together than this are ignored.
     */
    private static final long MIN_CLICK_INTERVAL_MS = 1000;

    /**
     * -1 until the first allowed tap.
     */
    private static long lastClickTime = -1;

    /**
     * Returns true when the tap may be handled, i.e. it is the first one or the last allowed tap is
     * at least one interval ago; callers act only on true. An allowed tap starts a new interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= MIN_CLICK_INTERVAL_MS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
