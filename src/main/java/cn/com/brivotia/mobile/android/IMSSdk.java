/*
 * Holds the SDK's process-wide settings in static fields and loads the two native libraries when
 * the class is first used. initialization must run before any request or native call elsewhere. It
 * stores the context, host, application name and device id, picks http or https by whether a
 * certificate string was given, and creates the single-thread executor that every request method
 * submits to.
 */
package cn.com.brivotia.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Base64;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IMSSdk {

    /**
     * SdkUtils uses these key bytes to SM2-encrypt request payloads. They are decoded once, at
     * class load.
     */
    public static final byte[] publicKeyBytes = Base64.decode("",
            Base64.DEFAULT);
    public static Context mContext;
    public static String HOST;
    public static String APP_NAME;
    public static String HTTPS_CERT;
    public static String PROTOCOL;
    public static ExecutorService mExecutorService;

    public static String mDeviceID;

    public static String RESULT_CODE = "000000";

    private native static boolean initializationNative(Context context);

    static {
        System.loadLibrary("cryptoGM");
        System.loadLibrary("InfosecSM");
    }

    public static boolean initialization(Context context, String host, String appName, String httpsCert, String deviceID) {
        mContext = context;
        HOST = host;
        APP_NAME = appName;
        HTTPS_CERT = httpsCert;
        mDeviceID = deviceID;
        if (TextUtils.isEmpty(HTTPS_CERT)) {
            PROTOCOL = "http";
        } else {
            PROTOCOL = "https";
        }
        mExecutorService = Executors.newSingleThreadExecutor();

        return initializationNative(mContext);
    }

    public static boolean isInfosecAPPInstalled(Context context) {
        List<PackageInfo> mPackageList = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pi : mPackageList) {
            // This is a substring match, so any installed package whose name contains this text
            // counts.
            if (pi.packageName.contains("cn.com.brivotia.mobilecert")) return true;
        }
        return false;
    }
}
