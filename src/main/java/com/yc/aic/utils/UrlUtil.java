package com.yc.aic.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Paths of files chosen in the H5 pages' file inputs.
 */
public class UrlUtil {

    /**
     * Absolute path of the chosen file, or null when the uri cannot be resolved to one.
     */
    public static String getPath(Context context, Uri uri) {
        return UriUtil.getPathByUri4kitkat(context, uri);
    }
}
