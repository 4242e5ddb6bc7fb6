/*
 * Manages the user's certificate and private key, which the native library keeps per user name,
 * and the server requests that issue and renew them. Before a PIN reaches native code it is XORed
 * with a number the server returns through SdkUtils. As a result requestCert, updateCert,
 * changePIN and checkPIN each make a blocking round trip first. Issuing works in three steps: a
 * certificate request is built natively, posted, and the certificate in the reply is imported.
 * Failures show in the return value and in IMSSdk.RESULT_CODE.
 */
package cn.com.brivotia.mobile.android.cert;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.a.SdkUtils;
import cn.com.brivotia.mobile.android.net.JSONObjectCallable;

import java.io.ByteArrayInputStream;
import java.security.cert.CertPath;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class InfosecCert {

    /**
     * 产生证书请求。私钥保护密码与服务器下发的数值异或后传入本地库。
     *
     * @param userName 申请证书的用户
     * @param user     证书主题使用的名称
     * @param pin      给私钥设置的保护密码
     * @return 返回证书请求，失败时返回 null
     */
    private String createP10(String userName, String user, String pin) {
        // An existing certificate selects the flag-'0' exchange; a first certificate selects the
        // flag-'1' one.
        boolean flag = checkCertExist(userName);
        String s_e_pin = null;
        if (flag) {
            s_e_pin = SdkUtils.requestCertNum(userName, pin);
        } else {
            s_e_pin = SdkUtils.requestCertNumInit(userName, pin);
        }

        if (s_e_pin == null) {
            return null;
        }
        // From here on, pin holds the server number XORed with the typed PIN, padded to the longer
        // length. The native key is protected with this value, not with the typed PIN.
        pin = SdkUtils.xor(s_e_pin, pin);

        String p10 = "";
        // Key size 256 and the empty param pass straight to the native request builder.
        int keySize = 256;
        String param = "";
        p10 = createP10Native(user, pin, param, keySize);

        return p10;
    }


    /**
     * 将服务器下发的证书导入到用户端
     *
     * @param cert     字符串表示，BASE64编码的 x509格式证书
     * @param userName 用户名
     * @return 导入成功，返回true
     */
    private boolean importCert(String cert, String userName) {
        return importCertNative(cert, userName);
    }

    /**
     * 修改私钥保护密码。
     *
     * @param userName 私钥保存的用户名
     * @param oldPin   原密码
     * @param newPin   新密码
     * @return 修改成功，返回true
     */
    public boolean changePIN(String userName, String oldPin, String newPin) {
        // The payload carries the new PIN's digest, and the old PIN's digest is sent alongside it.
        String s_e_pin = SdkUtils.requestCertNumWithPin(userName, oldPin, newPin);
        if (TextUtils.isEmpty(s_e_pin)) return false;
        // Both PINs are masked with the same server number before going to native code.
        String s_oldPin = SdkUtils.xor(s_e_pin, oldPin);
        String s_newPin = SdkUtils.xor(s_e_pin, newPin);
        return changePINNative(userName, s_oldPin, s_newPin);
    }

    /**
     * 判断证书是否存在
     *
     * @param userName 证书所有者的用户名
     * @return 存在，返回true
     */
    public boolean checkCertExist(String userName) {
        return checkCertExistNative(userName);
    }

    /**
     * 检验证书的私钥保护密码是否正确
     *
     * @param userName 私钥所有者的用户名
     * @param pin      私钥保护密码
     * @return 本地库的校验结果；服务器返回错误码时返回 -1
     */
    public int checkPIN(String userName, String pin) {
        // An empty PIN skips the server entirely and passes null to the native check.
        if (TextUtils.isEmpty(pin)) {
            return checkPINNative(userName, null);
        } else {
            String num = SdkUtils.requestCertNum(userName, pin);
            if(TextUtils.isEmpty(num)){
                // An empty code means the request itself failed. In that case the check falls back
                // to xor("", pin), which is just the PIN's own bytes. Any other code without a
                // number, including a server error, returns -1.
                if (TextUtils.equals(IMSSdk.RESULT_CODE, "")) {
                    return checkPINNative(userName, SdkUtils.xor("", pin));
                }else {
                    return -1;
                }
            }else {
                return checkPINNative(userName, SdkUtils.xor(num, pin));
            }
        }

    }

    /**
     * 清除数据
     *
     * @param userName 用户名
     * @return 清除成功则返回true
     */
    public boolean clearData(String userName) {
        return clearDataNative(userName);
    }

    /**
     * 删除证书
     *
     * @param userName 用户名
     * @return 删除证书成功返回true
     */
    public boolean deleteCert(String userName) {
        return deleteCertNative(userName);
    }

    /**
     * 获取证书列表中的所有证书
     *
     * @return 证书列表
     */
    public X509Certificate[] getCerts() {
        String[] certs = getCertsNative();
        // A null or empty native list returns null.
        if (certs != null && certs.length > 0) {
            X509Certificate[] x509Certs = new X509Certificate[certs.length];
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("");
                for (int i = 0; i < certs.length; i++) {
                    String base64Cert = certs[i];
                    // Each entry's string bytes are parsed directly; one parse failure discards
                    // the whole array and returns null.
                    x509Certs[i] = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(base64Cert.getBytes()));
                }
                return x509Certs;
            } catch (CertificateException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 获取证书库中的用户实体证书, 如果要获取证书链则使用 getCertPath( userName )
     *
     * @param userName 证书的名称或昵称
     * @return 返回证书，解析失败时返回 null.
     * @see #getCertPath(String)
     */
    public X509Certificate getCert(String userName) {
        // Format 0 is used here and format 1 by getCertPath. Only the first element is used, and
        // it is Base64-decoded before being parsed as X.509.
        String[] certs = getCertNative(userName, 0);
        String base64Cert = certs[0];
        try {
            CertificateFactory certificateFactory = CertificateFactory
                    .getInstance("X.509");
            return (X509Certificate) certificateFactory
                    .generateCertificate(new ByteArrayInputStream(
                            Base64.decode(base64Cert, Base64.DEFAULT)));
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取此用户的证书链
     *
     * @param userName 证书的名称或昵称
     * @return 证书链，解析失败时返回 null
     */
    public CertPath getCertPath(String userName) {
        String[] certs = getCertNative(userName, 1);
        String mCerts = "";
        // Chain entries are joined as text in native order, and the whole string's bytes are
        // parsed as one path.
        for (String cert : certs) {
            mCerts = mCerts.concat(cert);
        }

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("");
            CertPath certPath = certificateFactory.generateCertPath(new ByteArrayInputStream(mCerts.getBytes()));
            return certPath;
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取证书库中的证书别名列表
     *
     * @return 别名列表
     */
    public String[] getAlias() {
        return getAliasNative();
    }

    /**
     * 获取指定用户名的公钥
     *
     * @param userName 用户名
     * @return 公钥
     */
    public String getPublicKey(String userName) {
        return getPublicKeyNative(userName);
    }

    /**
     * 向服务器申请证书，并自动导入证书.
     *
     * @param userName 申请证书的用户
     * @param realName 姓名，为空时使用已保存的用户名（尚未保存时使用 userName）
     * @param mobile   手机号
     * @param pin      给私钥设置的保护密码
     * @return 申请并导入成功，返回true
     */
    public boolean requestCert(String userName, String realName, String mobile, String pin) {

        String p10 = "";
        // Without a real name, the subject is the stored userName preference, or userName when
        // none is stored, followed by "@" and the device id.
        if (TextUtils.isEmpty(realName)) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(IMSSdk.mContext);
            String userName_s = sharedPreferences.getString("userName", userName);
            userName_s = userName_s.concat("@").concat(SdkUtils.getDeviceId(IMSSdk.mContext));
            p10 = createP10(userName, userName_s, pin);
        } else {
            String realName_s = realName.concat("@").concat(SdkUtils.getDeviceId(IMSSdk.mContext));
            p10 = createP10(userName, realName_s, pin);
        }

        // createP10 returns null when the server number could not be obtained, and the native
        // builder may return empty.
        if (TextUtils.isEmpty(p10)) {
            return false;
        }
        String flag = "";
        Map<String, String> values = new HashMap<>();
        values.put("username", userName);

        if (!TextUtils.isEmpty(realName)) {
            values.put("name", realName);
        }
        if (!TextUtils.isEmpty(mobile)) {
            values.put("mobile", mobile);
        }

        values.put(flag, p10);
        values.put("imei", SdkUtils.getDeviceId(IMSSdk.mContext));
        String url = IMSSdk.PROTOCOL.concat("://").concat(IMSSdk.HOST).concat("/").concat(IMSSdk.APP_NAME);
        // Requests go to requestCertHN.action only when both name and mobile are given; otherwise
        // they go to requestCert.action.
        if (!TextUtils.isEmpty(realName) && !TextUtils.isEmpty(mobile)) {
            url = url.concat("/cert/requestCertHN.action");
        } else {
            url = url.concat("/cert/requestCert.action");
        }
        JSONObjectCallable callable = new JSONObjectCallable(url, values);
        try {
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();

            IMSSdk.RESULT_CODE = result.getString("resultcode");
            if (TextUtils.equals("000000", IMSSdk.RESULT_CODE)) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(IMSSdk.mContext);
                // Only the first user name to succeed is stored; later successes leave the
                // preference as is. writeLog and requestCert read it back.
                if (TextUtils.isEmpty(sharedPreferences.getString("userName", null))) {
                    sharedPreferences.edit().putString("userName", userName).apply();
                }
                // The certificate is read from the reply under the same key the request was sent
                // with, and the import result becomes the return value.
                return importCert(result.getString(flag), userName);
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

        return false;
    }

    /**
     * 更新证书
     *
     * @param userName 用户名
     * @param pin      pin
     * @return 成功返回true
     */
    public boolean updateCert(String userName, String pin) {

        // Info id 0 of the existing certificate becomes the subject of the new request.
        String realName = getCertInfo(userName, 0);
        // createP10 checks existence again and chooses the number exchange accordingly.
        String p10 = createP10(userName, realName, pin);
        if (TextUtils.isEmpty(p10)) {
            return false;
        }

        String flag = "";
        Map<String, String> values = new HashMap<>();
        values.put("username", userName);
        values.put(flag, p10);
        values.put("imei", SdkUtils.getDeviceId(IMSSdk.mContext));

        String url = IMSSdk.PROTOCOL +"://"+ IMSSdk.HOST + "/" + IMSSdk.APP_NAME + "/cert/updateCert.action";
        JSONObjectCallable callable = new JSONObjectCallable(url, values);
        try {
            JSONObject result = IMSSdk.mExecutorService.submit(callable).get();

            IMSSdk.RESULT_CODE = result.getString("resultcode");
            if (TextUtils.equals("000000", IMSSdk.RESULT_CODE)) {
                // Unlike requestCert, this leaves the userName preference untouched.
                return importCert(result.getString(flag), userName);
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

        return false;
    }

    /**
     * 获取证书额外信息
     *
     * @param userName 用户名
     * @param id       额外信息id
     * @return 对应id的额外信息
     */
    public String getCertInfo(String userName, int id) {
        return getCertInfoNative(userName, id);
    }


    private native String createP10Native(String user, String pin, String param, int keySize);

    private native byte[] exportPFXNative(String pin, String alias);

    private native boolean importCertNative(String base64Cert, String userName);

    private native boolean changePINNative(String user, String oldPin, String newPin);

    private native String[] getAliasNative();

    private native String[] getCertNative(String alias, int format);

    private native boolean checkCertExistNative(String alias);

    /**
     * checkPIN returns this result unchanged on each path that reaches it.
     */
    private native int checkPINNative(String alias, String pin);

    private native boolean clearDataNative(String userName);

    private native boolean deleteCertNative(String alias);

    private native String getPublicKeyNative(String alias);

    private native byte[] getPublicKeyWithCertNative(String userName);

    private native String[] getCertsNative();

    private native String getStatusNative(String userName);

    private native boolean setStatusNative(String userName, String status);

    private native String getCertInfoNative(String userName, int id);
}
