/*
 * Sets up two device values in preferences at start-up: a random identifier kept across launches
 * and the app's version name. Both getters return "" until init has run.
 */
package com.yc.aic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.yc.aic.utils.AppInfoUtil;
import com.yc.aic.utils.SpUtils;

import java.util.UUID;

/**
 * 手机信息帮助类
 */
public class DeviceHelper {
    public static void init(Context context) {
        // 使用随机生成的UUID作为设备标识
        generateUUID();
        initVersionName(context);
    }

    private static void generateUUID() {
        String uuid = SpUtils.getInstance().getString("deviceId", "");
        if (TextUtils.isEmpty(uuid)) { // 如果还没有生成过UUID，则需要生成UUID
            // The identifier is created only once, as 32 hex characters left after removing the
            // four hyphens. Later calls keep the stored value.
            uuid = UUID.randomUUID().toString().replaceAll("-", "");
            SpUtils.getInstance().putString("deviceId", uuid);
        }
    }

    public static String getUUID() {
        String uuid = SpUtils.getInstance().getString("deviceId", "");
        return uuid;
    }

    private static void initVersionName(Context context) {
        String versionName = AppInfoUtil.getLocalVersionName(context);
        // An empty version name leaves any previously stored value in place.
        if (!TextUtils.isEmpty(versionName)) {
            SpUtils.getInstance().putString("VERSION_NAME", versionName);
        }
    }

    public static String getVersionName() {
        String versionName = SpUtils.getInstance().getString("VERSION_NAME", "");
        return versionName;
    }

}
