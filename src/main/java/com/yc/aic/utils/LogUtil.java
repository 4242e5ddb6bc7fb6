package com.yc.aic.utils;

import android.util.Log;

/**
 * Logcat shortcuts with the app's tag.
 */
public class LogUtil {

    private static final String TAG = "AIC";

    /**
     * Log.e rejects a null message, so null is written as "null".
     */
    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
