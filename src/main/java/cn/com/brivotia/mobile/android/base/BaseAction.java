package cn.com.brivotia.mobile.android.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.a.SdkUtils;

/**
 * <p><b>类说明：</b></p>
 * <p>签名、用户管理共用的辅助方法：私钥保护因子、设备标识和日志</p>
 */
public class BaseAction {

    private static final String TAG = "IMSSdk";

    /**
     * Fetches the key factor of a certificate: the number the server keeps for its owner, which
     * the server hands out only for the right PIN. The private key is protected with that number
     * xor the PIN (see InfosecCert.createP10), so the factor alone does not unlock it.
     *
     * @param certSN 证书唯一标识（证书别名）
     * @param pin    私钥保护密码
     * @return 保护因子；服务器拒绝或请求失败时返回 null，错误码在 IMSSdk.RESULT_CODE
     */
    public static String getKeyFactor(String certSN, String pin) {
        if (TextUtils.isEmpty(certSN) || TextUtils.isEmpty(pin)) {
            return null;
        }
        return SdkUtils.requestCertNum(certSN, pin);
    }

    /**
     * Turns a key factor into the private key's protection password, the same way createP10
     * derived it when the key was made.
     *
     * @param keyFactor getKeyFactor 的返回值
     * @param pin       私钥保护密码
     * @return 传给本地库的私钥保护密码
     */
    public static String decodeKeyFactor(String keyFactor, String pin) {
        return SdkUtils.xor(keyFactor, pin);
    }

    /**
     * Writes an SDK message to the device log.
     */
    public static void log(String msg) {
        Log.w(TAG, msg);
    }

    /**
     * Device identifier sent as "imei": the one the SDK was initialised with, the same value the
     * certificate requests send.
     */
    public static String getIMEI(Context context) {
        return SdkUtils.getDeviceId(context);
    }
}
