/*
 * Keeps one liveness bitmap and one error code in static fields, shared by the whole process. Each
 * setter replaces the previous value. Only classes in this package can set the image, while any
 * class can read it and read or write the error code.
 */
package com.yc.aic.ui.auth;

import android.graphics.Bitmap;

public final class SilentLivenessImageHolder {

    private static Bitmap mImageData;

    private static Integer mErrorCode;

    public static Bitmap getImageData() {
        return mImageData;
    }

    /**
     * Package-private, so the image can be replaced only from this package.
     */
    static void setImageData(Bitmap imageData) {
        SilentLivenessImageHolder.mImageData = imageData;
    }

    private SilentLivenessImageHolder() {
    }

    public static Integer getErrorMsg() {
        return mErrorCode;
    }

    public static void setErrorMsg(Integer errorMsg) {
        SilentLivenessImageHolder.mErrorCode = errorMsg;
    }

}
