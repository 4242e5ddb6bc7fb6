/*
 * Reads device and telephony details from the system phone service and from the build constants,
 * and keeps them in static fields that the plain getters return. init takes one snapshot of SIM,
 * network, operator and build data, and it must run before those getters, which otherwise return
 * null or 0. Each method ending in NeedPermission queries the service on every call and caches one
 * value for its matching no-argument getter. getCallState, isNetworkRoaming, getDataActivity and
 * getDataState read live values without caching them, while checkEmail and isMobileNum are
 * stand-alone regex checks.
 */
package com.yc.aic.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.yc.aic.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 手机信息
 */
public class PhoneUtil {

    /**
     * 判断是否是三星手机
     */
    public static boolean isSamSung() {
        // BRAND is lower-cased first so the fixed literal matches however the brand is
        // capitalised.
        return TextUtils.equals("samsung", Build.BRAND.toLowerCase());
    }

    /**
     * 初始化手机信息
     */
    public static void init(Context context) {
        // Each value below is read only once, here, so later SIM or network changes reach the
        // getters only if init runs again.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        //获取SIM卡状态
        mSimState = tm.getSimState();

        //获取网络所在ISO国家代码
        mNetworkCountryIso = tm.getNetworkCountryIso();

        //获取移动终端当前的运营商代码
        mNetworkOperator = tm.getNetworkOperator();

        //获取移动终端运营商名称
        mNetworkOperatorName = tm.getNetworkOperatorName();

        //获取移动终端的电话类型
        mPhoneType = tm.getPhoneType();

        //获取移动终端使用的网络类型
        mPhoneNetType = tm.getNetworkType();

        //获取SIM卡运营商代码
        mSimOperator = tm.getSimOperator();
        // This needs mSimOperator from the line above; the operator code is turned into a display
        // name through string resources.
        mProviderName = getProviderName(context, mSimOperator);

        mSimOperatorName = tm.getSimOperatorName();

        //获取手机型号
        mModel = Build.MODEL;

        //获取设备代号
        mDevice = Build.DEVICE;

        //获取当前正在运行的源码版本号
        String buildFingerPrint = Build.FINGERPRINT;
        // The device code followed by a colon marks where the version starts. Example: with device
        // "abc" and fingerprint "x/y/abc:9/Q1", index is 4 and the next slash is at 9, so the
        // substring from 4 + 3 + 1 = 8 to 9 is "9".
        int index = buildFingerPrint.indexOf(mDevice + ":");
        // 如果存在
        if (index > 0) {
            int index_end = buildFingerPrint.indexOf("/", index);
            // 如果存在
            if (index_end > 0) {
                mDeviceVersion = buildFingerPrint.substring(
                        index + mDevice.length() + 1,
                        index_end);
            }
        }
        // If the device code or the slash after it is missing, the getter returns the full
        // fingerprint instead of null.
        if (mDeviceVersion == null) {
            mDeviceVersion = buildFingerPrint;
        }
    }

    /**
     * The fields from here through mSimOperatorName are filled only by init and hold null or 0
     * until it runs.
     */
    private static String mSimOperator = null;
    private static String mNetworkOperator = null;
    private static String mDevice = null;
    private static int mPhoneNetType = 0;
    private static int mPhoneType = 0;
    private static int mSimState = 0;
    // 获取当前正在运行的源码版本号
    private static String mDeviceVersion = null;
    // 网络所在ISO国家代码
    private static String mNetworkCountryIso = null;
    // 设备型号
    private static String mModel = null;
    // 运营商名称
    private static String mProviderName = null;
    // 移动终端运营商名称
    private static String mNetworkOperatorName = null;
    private static String mSimOperatorName = null;
    /**
     * Set only by getPhoneNumberNeedPermission; it stays null before that call or when the line
     * number was not a mobile number.
     */
    private static String mPhoneNumber = null;
    /**
     * These three are filled only by their matching NeedPermission readers, so getIMEI, getICCID
     * and getIMSI return null until those have run.
     */
    private static String mIMEI;
    private static String mICCID;
    private static String mIMSI;

    /**
     * 获取已读取的手机IMEI号
     */
    public static String getIMEI() {
        return mIMEI;
    }

    /**
     * 读取手机IMEI号
     * note: 需要自行判断是否有READ_PHONE_STATE权限
     */
    public static String getIMEINeedPermission(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The value is stored in mIMEI as well as returned, so later getIMEI calls can read it
        // without a Context.
        return mIMEI = mTelephonyManager.getDeviceId();
    }

    /**
     * 获取已读取的手机ICCID号
     */
    public static String getICCID() {
        return mICCID;
    }

    /**
     * 读取手机ICCID号
     * note: 需要自行判断是否有READ_PHONE_STATE权限
     */
    public static String getICCIDNeedPermission(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Cached in mICCID in the same way, for getICCID.
        return mICCID = mTelephonyManager.getSimSerialNumber();
    }

    /**
     * 获取已读取的手机IMSI号
     */
    public static String getIMSI() {
        return mIMSI;
    }

    /**
     * 读取手机IMSI号
     * note: 需要自行判断是否有READ_PHONE_STATE权限
     */
    public static String getIMSINeedPermission(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Cached in mIMSI in the same way, for getIMSI.
        return mIMSI = mTelephonyManager.getSubscriberId();
    }

    public static boolean checkEmail(String mail) {
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(mail);
        return matcher.matches();
    }

    /**
     * 获取已读取的手机电话号码
     */
    public static String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * 读取手机电话号码，去掉86前缀，不是手机号时为null
     */
    public static String getPhoneNumberNeedPermission(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String phone = tm.getLine1Number();
        // The "+86" prefix is removed first and then a bare "86", so "+8613900000000" becomes
        // "13900000000", which then passes isMobileNum.
        if (phone != null) {
            phone = phone.startsWith("+86") ? phone.substring(3) : phone;
            phone = phone.startsWith("86") ? phone.substring(2) : phone;
            // Whatever remains is replaced with null before caching if it is not an 11-digit
            // mobile number, such as a landline or an empty string.
            if (!isMobileNum(phone))
                phone = null;
        }
        mPhoneNumber = phone;
        return mPhoneNumber;
    }

    public static boolean isMobileNum(String num) {
        if (num == null) {
            return false;
        }
        // Accepts exactly 11 digits that start with 13x, 14x, 15x, 17x or 18x. "13900000000"
        // matches, while "16900000000" and any 12-digit string do not.
        String str = "^((13[0-9])|(14[0-9])|(15([0-9]))|(18[0-9])|(17[0-9]))\\d{8}$";
        Pattern mPattern = Pattern.compile(str);
        Matcher matcher = mPattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 获取移动终端运营商代码
     */
    public static String getNetworkOperator() {
        return mNetworkOperator;
    }

    /**
     * 获取SIM卡运营商名称
     *
     * @return 运营商名称
     */
    public static String getProvidersName() {
        return mProviderName;
    }

    /**
     * 获取移动终端运营商名称
     *
     * @return 运营商名称
     */
    public static String getNetworkOperatorName() {
        return mNetworkOperatorName;
    }

    public static int getSimState() {
        return mSimState;
    }

    /**
     * 获取移动终端当前电话呼叫状态
     * CALL_STATE_IDLE 无活动
     * CALL_STATE_RINGING 电话（包括回拨）铃响（但没有接听）或等待
     * CALL_STATE_OFFHOOK 至少有一个呼叫存在
     *
     * @return 呼叫状态
     */
    public static int getCallState(Context context) {
        // Read from the service on each call rather than taken from the init snapshot.
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getCallState();

    }

    private static String getProviderName(Context context, String provider) {
        // Prefix matching means any longer code that begins with one of these five digit groups
        // gets the same name; 46000, 46002 and 46007 all share the first resource.
        if (provider.startsWith("46000") || provider.startsWith("46002") || provider.startsWith("46007")) {
            return context.getString(R.string.china_mobile);
        } else if (provider.startsWith("46001")) {
            return context.getString(R.string.china_unicom);
        } else if (provider.startsWith("46003")) {
            return context.getString(R.string.china_telecom);
        }
        // Any other code, including an empty one, yields an empty string rather than null.
        return "";
    }

    public static String getNetworkCountryIso() {
        return mNetworkCountryIso;
    }

    public static int getPhoneType() {
        return mPhoneType;
    }

    public static String getSimOperator() {
        return mSimOperator;
    }

    public static String getSimOperatorName() {
        return mSimOperatorName;
    }

    public static int getNetworkType() {
        return mPhoneNetType;
    }

    /**
     * Like getDataActivity and getDataState below, this is read live on every call.
     */
    public static boolean isNetworkRoaming(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.isNetworkRoaming();

    }

    public static int getDataActivity(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getDataActivity();

    }

    public static int getDataState(Context context) {
        TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyManager.getDataState();

    }

    /**
     * 获取手机型号
     */
    public static String getDeviceName() {
        return mModel;
    }

    /**
     * 获取设备代号
     */
    public static String getDevice() {
        return mDevice;
    }

    /**
     * 获取当前正在运行的源码版本号
     */
    public static String getDeviceVersion() {
        return mDeviceVersion;
    }

    /**
     * 获取网络类型名称
     */
    public static String getNetworkTypeStr(Context context) {
        // Uses the network type that init cached, not the current one. Before init the cached 0
        // equals NETWORK_TYPE_UNKNOWN, so the result is phone_net_info0.
        String result = "";
        if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            result = context.getString(R.string.phone_net_info0);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_GPRS) {
            result = context.getString(R.string.phone_net_info1);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_CDMA) {
            // The resource suffixes do not follow the order of the checks, so editing one branch
            // means checking which resource it points at.
            result = context.getString(R.string.phone_net_info4);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_EDGE) {
            result = context.getString(R.string.phone_net_info8);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_HSDPA) {
            result = context.getString(R.string.phone_net_info2);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_UMTS) {
            result = context.getString(R.string.phone_net_info3);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
            result = context.getString(R.string.phone_net_info5);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
            result = context.getString(R.string.phone_net_info6);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
            result = context.getString(R.string.phone_net_info7);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_LTE) {
            result = context.getString(R.string.phone_net_info9);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_1xRTT) {
            result = context.getString(R.string.phone_net_info10);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_IDEN) {
            result = context.getString(R.string.phone_net_info11);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_HSUPA) {
            result = context.getString(R.string.phone_net_info12);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_HSPA) {
            result = context.getString(R.string.phone_net_info13);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_EHRPD) {
            result = context.getString(R.string.phone_net_info14);
        } else if (mPhoneNetType == TelephonyManager.NETWORK_TYPE_HSPAP) {
            result = context.getString(R.string.phone_net_info15);
        }
        // A type that no branch matches returns the empty string set at the start.
        return result;
    }
}
