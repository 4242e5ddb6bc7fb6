package com.yc.aic.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.yc.aic.common.AppContext;

/**
 * Short toasts shown with the application context, so they survive the screen that asked for them.
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(message);
    }

    public static void showShort(@StringRes int resId) {
        show(AppContext.getInstance().getString(resId));
    }

    /**
     * Toasts need a looper, so a call from a background thread is moved to the main thread.
     */
    private static void show(final CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show());
        }
    }
}
