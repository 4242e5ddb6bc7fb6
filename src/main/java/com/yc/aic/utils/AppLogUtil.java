package com.yc.aic.utils;

import android.util.Log;

/**
 * Logs unexpected errors of requests together with their stack trace.
 */
public class AppLogUtil {

    private static final String TAG = "AIC_ERROR";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
