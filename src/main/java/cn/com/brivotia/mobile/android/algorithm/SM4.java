/*
 * Exposes native SM4 decryption, returning the plaintext as unwrapped Base64. The key generation
 * and encryption natives are private and unused here.
 */
package cn.com.brivotia.mobile.android.algorithm;

import android.util.Base64;

public class SM4 {

    public String decrypt(byte[] key, byte[] iv, byte[] data) {
        return Base64.encodeToString(decodeNative(key, iv, data), Base64.NO_WRAP);
    }

    private native byte[] genSecretKeyNative(byte[] seed);

    private native byte[] encodeNative(byte[] key, byte[] iv, byte[] data);

    private native byte[] decodeNative(byte[] key, byte[] iv, byte[] data);

}
