/*
 * Carries out the server exchanges behind the certificate code: fetching a per-request number that
 * masks the PIN, and sending log messages. Each number request builds a payload from the SM3
 * digest of a PIN, 128 random seed bytes and a one-byte flag. It encrypts the payload with SM2
 * under IMSSdk.publicKeyBytes, posts it with the user name and device id to requestCertNum.action,
 * and blocks on the shared executor for the JSON reply. On result code 000000 the returned num is
 * SM4-decrypted with the seed as key. Every request method stores the server code, or an empty
 * string on failure, in IMSSdk.RESULT_CODE.
 */
package cn.com.brivotia.mobile.android.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.algorithm.SM2;
import cn.com.brivotia.mobile.android.algorithm.SM3;
import cn.com.brivotia.mobile.android.algorithm.SM4;
import cn.com.brivotia.mobile.android.net.JSONObjectCallable;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    public static String getDeviceId(Context context) {
        // Ignores the context and returns the id stored by IMSSdk.initialization, which is null
        // until that has run.
        return IMSSdk.mDeviceID;
    }

    /**
     * This variant sets flag byte '1' (0x31) and is chosen by createP10 when no certificate exists
     * for the user. It returns the decoded number, or null when the code is not 000000 or the
     * request fails.
     */
    public static String requestCertNumInit(String userName, String pin) {

        SM2 sm2 = new SM2();
        SM3 sm3 = new SM3();
        // The digest comes back as Base64 text, which the next line turns back into raw bytes.
        String s_e_pin = sm3.digest(pin.getBytes());

        byte[] code = Base64.decode(s_e_pin, Base64.NO_WRAP);
        byte[] pwdSeed = new byte[128];
        // The seed goes to the server inside the encrypted payload and is also the local SM4 key
        // for the reply, so the same array must serve both.
        new SecureRandom().nextBytes(pwdSeed);

        // The layout is digest bytes, then seed, then flag; a 32-byte SM3 digest gives 32 + 128 +
        // 1 = 161 bytes.
        byte[] content = new byte[code.length + pwdSeed.length + 1];
        System.arraycopy(code, 0, content, 0, code.length);
        System.arraycopy(pwdSeed, 0, content, code.length, pwdSeed.length);
        // 标志位“1”
        byte flag = 0x31;
        content[content.length - 1] = flag;
        // false selects the plain, not ASN.1, SM2 encoding; the ciphertext is returned as
        // unwrapped Base64.
        String param = sm2.encrypt(IMSSdk.publicKeyBytes, content, false);

        Map<String, String> values = new HashMap<>();
        values.put("param", param);
        values.put("username", userName);
        values.put("imei", SdkUtils.getDeviceId(IMSSdk.mContext));
        String url = IMSSdk.PROTOCOL + "://" + IMSSdk.HOST + "/" + IMSSdk.APP_NAME + "/cert/requestCertNum.action";
        JSONObjectCallable callable = new JSONObjectCallable(url, values);

        try {
            // The caller waits until the single-thread executor has run this request, after any
            // requests queued ahead of it.
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();

            IMSSdk.RESULT_CODE = result.getString("resultcode");
            if (TextUtils.equals("000000", IMSSdk.RESULT_CODE)) {
                SM4 sm4 = new SM4();

                String base64Num = result.getString("num");
                byte[] encodeNum = Base64.decode(base64Num, Base64.DEFAULT);

                // SM4 runs with a null IV and returns the plaintext as Base64, so the next line
                // decodes it back to bytes before building the string.
                String s_num = sm4.decrypt(pwdSeed, null, encodeNum);
                return new String(Base64.decode(s_num, Base64.DEFAULT));
            }

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            // An empty code marks a transport, executor or JSON failure, which
            // InfosecCert.checkPIN tells apart from a code sent by the server.
            IMSSdk.RESULT_CODE = "";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        }

        return null;
    }

    /**
     * XORs the default-charset bytes of both strings, first zero-padding the shorter one to the
     * longer length. For example, "ab" xor "a" gives 'a'^'a' = 0x00 and 'b'^0 = 'b'. An empty
     * operand therefore yields the other string's bytes unchanged.
     */
    public static String xor(String s1, String s2) {
        byte[] b1 = s1.getBytes();
        byte[] b2 = s2.getBytes();

        if (b1.length > b2.length) {
            byte[] b = new byte[b1.length];
            System.arraycopy(b2, 0, b, 0, b2.length);
            b2 = b;
        } else if (b1.length < b2.length) {
            byte[] b = new byte[b2.length];
            System.arraycopy(b1, 0, b, 0, b1.length);
            b1 = b;
        }

        int len = b1.length;
        byte[] result = new byte[len];

        for (int i = 0; i < len; i++) {
            result[i] = (byte) (b1[i] ^ b2[i]);
        }

        return new String(result);
    }

    /**
     * Same exchange as requestCertNumInit but with flag '0' (0x30). createP10 uses it when a
     * certificate exists, and checkPIN uses it as well.
     */
    public static String requestCertNum(String userName, String pin) {

        SM2 sm2 = new SM2();

        SM3 sm3 = new SM3();
        String s_e_pin = sm3.digest(pin.getBytes());
        byte[] code = Base64.decode(s_e_pin, Base64.NO_WRAP);
        byte[] pwdSeed = new byte[128];
        new SecureRandom().nextBytes(pwdSeed);

        byte[] content = new byte[code.length + pwdSeed.length + 1];
        System.arraycopy(code, 0, content, 0, code.length);
        System.arraycopy(pwdSeed, 0, content, code.length, pwdSeed.length);
        // 标志位“0”
        byte flag = 0x30;
        content[content.length - 1] = flag;
        String param = sm2.encrypt(IMSSdk.publicKeyBytes, content, false);

        Map<String, String> values = new HashMap<>();
        values.put("param", param);
        values.put("username", userName);
        values.put("imei", SdkUtils.getDeviceId(IMSSdk.mContext));
        String url = IMSSdk.PROTOCOL +"://"+ IMSSdk.HOST + "/" + IMSSdk.APP_NAME + "/cert/requestCertNum.action";
        JSONObjectCallable callable = new JSONObjectCallable(url, values);

        try {
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();

            IMSSdk.RESULT_CODE = result.getString("resultcode");
            if (TextUtils.equals("000000", IMSSdk.RESULT_CODE)) {
                SM4 sm4 = new SM4();

                String base64Num = result.getString("num");
                byte[] encodeNum = Base64.decode(base64Num, Base64.DEFAULT);

                String s_num = sm4.decrypt(pwdSeed, null, encodeNum);
                return new String(Base64.decode(s_num, Base64.DEFAULT));
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        }

        return null;
    }

    /**
     * Puts the digest of newPin in the encrypted payload, with flag '0', and sends the SM3 digest
     * of the old pin as a separate pin field. changePIN relies on this.
     */
    public static String requestCertNumWithPin(String userName, String pin, String newPin) {

        SM2 sm2 = new SM2();

        SM3 sm3 = new SM3();
        String s_e_pin = sm3.digest(newPin.getBytes());
        byte[] code = Base64.decode(s_e_pin, Base64.NO_WRAP);
        byte[] pwdSeed = new byte[128];
        new SecureRandom().nextBytes(pwdSeed);

        byte[] content = new byte[code.length + pwdSeed.length + 1];
        System.arraycopy(code, 0, content, 0, code.length);
        System.arraycopy(pwdSeed, 0, content, code.length, pwdSeed.length);
        // 标志位:“0”
        byte flag = 0x30;
        content[content.length - 1] = flag;
        String param = sm2.encrypt(IMSSdk.publicKeyBytes, content, false);

        Map<String, String> values = new HashMap<>();
        values.put("param", param);
        values.put("username", userName);
        // s_e_pin is reused here, because the payload above already holds the new PIN's digest.
        s_e_pin = sm3.digest(pin.getBytes());
        values.put("pin", s_e_pin);
        values.put("imei", SdkUtils.getDeviceId(IMSSdk.mContext));
        String url = IMSSdk.PROTOCOL +"://"+ IMSSdk.HOST + "/" + IMSSdk.APP_NAME + "/cert/requestCertNum.action";
        JSONObjectCallable callable = new JSONObjectCallable(url, values);

        try {
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();

            IMSSdk.RESULT_CODE = result.getString("resultcode");
            if (TextUtils.equals("000000", IMSSdk.RESULT_CODE)) {
                SM4 sm4 = new SM4();
                String base64Num = result.getString("num");
                byte[] encodeNum = Base64.decode(base64Num, Base64.DEFAULT);

                String s_num = sm4.decrypt(pwdSeed, null, encodeNum);
                return new String(Base64.decode(s_num, Base64.DEFAULT));
            }

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        }

        return null;
    }

    /**
     * Posts a JSON record holding the stored userName preference (null if none), the current date
     * text and msg. It blocks for the reply and keeps only its result code.
     */
    public static void writeLog(String msg) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(IMSSdk.mContext);
        String mUserName = preferences.getString("userName", null);
        Date date = new Date();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", mUserName);
            jsonObject.put("date", date.toString());
            jsonObject.put("logInfo", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> values = new HashMap<>();
        values.put("msg", jsonObject.toString());
        String url = IMSSdk.PROTOCOL +"://"+ IMSSdk.HOST + "/" + IMSSdk.APP_NAME + "/mobileLog/writeLogs.action";
        JSONObjectCallable callable = new JSONObjectCallable(url, values);
        try {
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();
            IMSSdk.RESULT_CODE = result.getString("resultcode");
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "";
        }

    }
}
