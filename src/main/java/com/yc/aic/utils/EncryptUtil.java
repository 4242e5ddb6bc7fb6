package com.yc.aic.utils;

import android.util.Base64;

/**
 * Encoding helpers.
 */
public class EncryptUtil {

    /**
     * Base64 of binary data.
     */
    public static class Base64Util {

        /**
         * Standard Base64 on one line (no line breaks), as sent in JSON request fields.
         */
        public static String encryptBASE64NoWrap(byte[] data) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
    }
}
