/*
 * Produces digital signatures locally and checks them remotely. Each of the three sign methods
 * first derives a key factor from the certificate id and PIN through BaseAction, decodes it with
 * the same PIN, and passes it to the native signNative together with a sign type. Each verify
 * method posts the signature to its own server endpoint through a JSONObjectCallable run on the
 * shared IMSSdk.mExecutorService, then blocks on the result. After any request reaches the
 * response stage, the outcome is left in the static IMSSdk.RESULT_CODE, which every call
 * overwrites, and only "000000" counts as success.
 */
package cn.com.brivotia.mobile.android.sign;

import android.text.TextUtils;
import android.util.Base64;

import cn.com.brivotia.mobile.android.IMSSdk;
import cn.com.brivotia.mobile.android.base.BaseAction;
import cn.com.brivotia.mobile.android.net.JSONObjectCallable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>类说明：</b></p>
 * <p>此类主要用于实现数字签名，验证签名等功能</p>
 */
public class InfosecSign {
    /**
     * Native signer that takes the decoded key factor rather than the raw PIN; the Java callers
     * treat a null or empty return as failure.
     */
    private native String signNative(byte[] plainData, String certSN, String keyFactor, int signType);

    private native String attachedVerifyNative(String signedText);

    private native String detachedVerifyNative(byte[] plainData, String signedText);

    private native boolean rawVerifyNative(byte[] plainData, byte[] cert, String signatureValue, String certSN);

    /**
     * <p>生成Attach形式的数字签名</p>
     * @param plainText 需要签名的原文
     * @param certSN 证书唯一标识
     * @param pin 安全控件锁定码
     * @return 签名值，失败返回null
     */
    public String attachSign(byte[] plainText, String certSN, String pin) {
        // A null or empty key factor, from a wrong PIN or an unknown certSN for example, stops
        // before the native call and yields null.
        String keyFactor = BaseAction.getKeyFactor(certSN, pin);
        if (TextUtils.isEmpty(keyFactor)) {
            BaseAction.log("attachSign: \u83b7\u53d6KeyFactor\u5931\u8d25");
            return null;
        }

        // 签名类型：0 - Raw，1 - Attach，2 - Detach
        String signValue = signNative(plainText, certSN, BaseAction.decodeKeyFactor(keyFactor, pin),
                1);
        // An empty result is only logged, so the caller gets back exactly what the native code
        // returned, which may be an empty string rather than null.
        if (TextUtils.isEmpty(signValue)) {
            BaseAction.log("attachSign: \u8c03\u53d6JNI\u63a5\u53e3\u7b7e\u540d,\u8fd4\u56denull");
        }
        return signValue;
    }

    /**
     * <p>生成Detach形式的数字签名</p>
     * @param plainText 需要签名的原文
     * @param certSN 证书唯一标识
     * @param pin 安全控件锁定码
     * @return 签名值，失败返回null
     */
    public String detachSign(byte[] plainText, String certSN, String pin) {
        String keyFactor = BaseAction.getKeyFactor(certSN, pin);
        if ( TextUtils.isEmpty(keyFactor) ) {
            BaseAction.log("detachSign: \u83b7\u53d6KeyFactor\u5931\u8d25");
            return null;
        }

        // Same flow as attachSign, but with sign type 2, so the signature is produced without
        // embedding the original data.
        String signValue = signNative(plainText, certSN, BaseAction.decodeKeyFactor(keyFactor, pin),
                2);
        if (TextUtils.isEmpty(signValue)) {
            BaseAction.log("detachSign: \u8c03\u53d6JNI\u63a5\u53e3\u7b7e\u540d,\u8fd4\u56denull");
        }
        return signValue;
    }

    /**
     * <p>生成Raw形式的数字签名</p>
     * @param plainText 需要签名的原文
     * @param certSN 证书唯一标识
     * @param pin 安全控件锁定码
     * @return 签名值，失败返回null
     */
    public String rawSign(byte[] plainText, String certSN, String pin) {
        String keyFactor = BaseAction.getKeyFactor(certSN, pin);
        if ( TextUtils.isEmpty(keyFactor) ) {
            BaseAction.log("rawSign: \u83b7\u53d6KeyFactor\u5931\u8d25");
            return null;
        }

        // Sign type 0 requests the raw signature value only; the key-factor steps are identical to
        // the other two sign methods.
        String signValue = signNative(plainText, certSN, BaseAction.decodeKeyFactor(keyFactor, pin),
                0);
        if (TextUtils.isEmpty(signValue)) {
            BaseAction.log("rawSign: \u8c03\u53d6JNI\u63a5\u53e3\u7b7e\u540d,\u8fd4\u56denull");
        }
        return signValue;
    }

    /**
     * <p>验证Attach数字签名</p>
     * @param signedText Attach数字签名
     * @return true - 验证成功；false - 验证失败
     */
    public boolean verifyAttachSign(String signedText) {
        // The request carries a fixed tsaText of "EMP" and needCert "1" along with the signature
        // to check.
        Map<String, String> param = new HashMap<>();
        param.put("signedText", signedText);
        param.put("tsaText", "EMP");
        param.put("needCert", "1");

        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/business/attachedVerify.action", param);
        // future.get() blocks the calling thread until the HTTP call finishes, so each verify call
        // is synchronous from the caller's point of view.
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            // A missing "resultcode" key throws JSONException and lands in the IE1008 branch; any
            // code other than "000000" falls through to return false while leaving the server's
            // code in RESULT_CODE.
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }

    /**
     * <p>验证Detach数字签名</p>
     * @param signedText Detach数字签名
     * @param plainText Detach数字签名原文
     * @return true - 验证成功；false - 验证失败
     */
    public boolean verifyDetachSign(String signedText, String plainText) {
        // The detached form needs the original text as well, because the signature does not
        // contain it.
        Map<String, String> param = new HashMap<>();
        param.put("plainText", plainText);
        param.put("signedText", signedText);
        param.put("tsaText", "EMP");
        param.put("needCert", "1");

        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/business/detachedVerify.action", param);
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }

    /**
     * <p>验证Raw数字签名</p>
     * @param signedText    raw数字签名
     * @param plainText    raw数字签名原文
     * @param certPath    证书文件路径
     * @return true - 验证成功；false - 验证失败
     */
    public boolean verifyRawSign(String signedText, String plainText, String certPath) {
        // Unlike the other two verify calls, no needCert flag is sent; the certificate itself is
        // sent instead.
        Map<String, String> param = new HashMap<>();
        param.put("plainText", plainText);
        param.put("signedText", signedText);
        param.put("tsaText", "EMP");

        try {
            // The file is parsed as an X.509 certificate and re-encoded through getEncoded(), so
            // malformed input is rejected here before any request is made.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            try (InputStream isCert = new FileInputStream(certPath)) {
                Certificate oCert = cf.generateCertificate(isCert);
                byte[] bCert = oCert.getEncoded();

                // Base64.DEFAULT wraps the output with line breaks, so the server receives
                // multi-line Base64 text.
                param.put("cert", Base64.encodeToString(bCert, Base64.DEFAULT));
            }
        } catch (CertificateException | IOException e) {
            e.printStackTrace();
            return false;
        }

        JSONObjectCallable joc = new JSONObjectCallable(IMSSdk.PROTOCOL + "://" + IMSSdk.HOST
                + "/" + IMSSdk.APP_NAME + "/business/rawVerify.action", param);
        Future future = IMSSdk.mExecutorService.submit(joc);
        try {
            JSONObject response = (JSONObject) future.get();
            IMSSdk.RESULT_CODE = response.getString("resultcode");
            if ( TextUtils.equals("000000", IMSSdk.RESULT_CODE) ) {
                return true;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1009";
        } catch (JSONException e) {
            e.printStackTrace();
            e.toString();
            IMSSdk.RESULT_CODE = "IE1008";
        }

        return false;
    }
}
