package com.yc.aic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Information about the installed app.
 */
public class AppInfoUtil {

    /**
     * versionName of this package, or "" when it cannot be read.
     */
    public static String getLocalVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions segment by segment as numbers: "1.10" > "1.9", "1.2" == "1.2.0".
     * Returns a negative number, 0 or a positive number as version1 is older, equal or newer.
     * Non-digit text in a segment is ignored; a missing or empty segment counts as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.trim().split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long number1 = i < parts1.length ? segmentValue(parts1[i]) : 0;
            long number2 = i < parts2.length ? segmentValue(parts2[i]) : 0;
            if (number1 != number2) {
                return number1 < number2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The leading digits of a segment ("3-beta" gives 3), 0 when there are none.
     */
    private static long segmentValue(String segment) {
        long value = 0;
        String text = segment.trim();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                break;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }
}
