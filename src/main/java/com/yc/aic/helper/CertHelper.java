/*
 * Wraps the security SDK's certificate and signing calls behind static methods. init must succeed
 * before the other methods are used. It loops until the SDK initialises, passing the CA host and
 * the device's ANDROID_ID. The remaining methods each create a fresh SDK cert or sign object per
 * call and hand back its result. getCertBase64 and checkSpecialCertExist add null handling and
 * error handling on top of that.
 */
package com.yc.aic.helper;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.cert.InfosecCert;
import cn.com.brivotia.mobile.android.sign.InfosecSign;

import com.yc.aic.common.AppEnv;
import com.yc.aic.utils.ToastUtil;

import java.security.cert.X509Certificate;

/**
 * 安全控件相关操作帮助类
 */
public class CertHelper {

    /**
     * 初始化安全控件
     */
    public static void init(Context context) {
        // Blocks the calling thread until the SDK reports success. It retries every second, with
        // no retry limit.
        boolean isSuccess = doInit(context);
        while (!isSuccess) { // 确保初始化是成功的
            SystemClock.sleep(1000);
            isSuccess = doInit(context);
        }
    }

    private static boolean doInit(Context context) {
        // Returns the SDK's own success flag, which init keeps polling until it is true.
        return IMSSdk.initialization(context, AppEnv.CA_HOST, "attestationplatform_new", null, Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * 检查密钥是否存在
     */
    public static boolean checkCertExist() {
        // Only the first alias returned by the SDK is checked. The method is true when that alias
        // is non-empty, whatever other aliases exist.
        String[] aliasNames = new InfosecCert().getAlias();
        String sn = null;
        if (aliasNames != null && aliasNames.length > 0) {
            sn = aliasNames[0];
        }
        if (!TextUtils.isEmpty(sn)) { // 如果查询到的证书号非空，则认为密钥存在
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查密钥是否存在
     */
    public static boolean checkCertExist(String certName) {
        return new InfosecCert().checkCertExist(certName);
    }

    /**
     * 检查特定密钥是否存在
     */
    public static boolean checkSpecialCertExist(String aliasName) {
        // A null or empty alias is answered false without calling the SDK.
        if (TextUtils.isEmpty(aliasName)) {
            return false;
        }

        boolean isExist = false;
        try {
            String[] aliasNames = new InfosecCert().getAlias();
            if (aliasNames != null && aliasNames.length > 0) {
                for (String a : aliasNames) {
                    // Matching is exact and case-sensitive. TextUtils.equals also tolerates null
                    // entries in the alias array.
                    if (TextUtils.equals(aliasName, a)) { // 代表存在目标密钥
                        return true;
                    }
                }
            }
        } catch (UnsatisfiedLinkError e) {
            // If the SDK's native code cannot be linked, the method reports "not found" instead of
            // letting the error escape.
            isExist = false;
        }
        return isExist;
    }

    /**
     * 获取证书的Base64字符串
     */
    public static String getCertBase64(String certName) {
        // 查询得到的证书Base64编码信息
        if (!TextUtils.isEmpty(certName)) {
            // Any exception from lookup or encoding is printed and then falls through to the
            // failure path below.
            try {
                X509Certificate certificate = new InfosecCert().getCert(certName);
                if (certificate != null) {
                    // Base64.DEFAULT wraps the output with line breaks, so callers that need a
                    // single-line string must strip them.
                    return Base64.encodeToString(certificate.getEncoded(), Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for an empty name, a null certificate or an exception. The caller receives ""
        // rather than null and should test for emptiness.
        ToastUtil.showShort("获取证书失败");
        return "";
    }

    /**
     * 申请证书
     */
    public static boolean downloadCert(String certName, String phone, String idCardNumber, String pin) {
        return new InfosecCert().requestCert(certName, phone, idCardNumber, pin);
    }

    /**
     * 删除证书
     */
    public static boolean deleteCert(String certName) {
        return new InfosecCert().deleteCert(certName);
    }

    /**
     * 证书签名
     */
    public static String rawSign(String s, String certName, String pin) {
        InfosecSign sign = new InfosecSign();
        // The message must be non-null. It is converted to bytes with the platform default charset
        // before signing.
        return sign.rawSign(s.getBytes(), certName, pin);
    }

    /**
     * 校验PIN
     */
    public static boolean checkPIN(String certName, String pinCode) {
        InfosecCert cert = new InfosecCert();
        int ret = cert.checkPIN(certName, pinCode);
        // Only a return code of exactly 10000 counts as a correct PIN; every other code yields
        // false.
        return ret == 10000;
    }
}
