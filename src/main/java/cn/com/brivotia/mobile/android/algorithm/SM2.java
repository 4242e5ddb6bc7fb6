/*
 * Java side of native SM2 routines. Only encryption is public, and it returns Base64 without line
 * breaks. The key, signing, decryption and verification natives are private and not called within
 * this class.
 */
package cn.com.brivotia.mobile.android.algorithm;

import android.util.Base64;

public class SM2 {

    /**
     * asn1Encoded chooses between the ASN.1 and the plain native ciphertext encodings.
     */
    public String encrypt(byte[] publicKey, byte[] data, boolean asn1Encoded) {
        if (asn1Encoded) {
            return Base64.encodeToString(ans1EncodeNative(publicKey, data), Base64.NO_WRAP);
        }
        return Base64.encodeToString(encodeNative(publicKey, data), Base64.NO_WRAP);
    }

    private native byte[] genKeyPairNative();

    private native byte[] genKeyPairWithSeedNative(byte[] seed);

    private native byte[] decodeNative(byte[] privateKey, byte[] data);

    private native byte[] encodeNative(byte[] publicKey, byte[] data);

    private native byte[] ans1EncodeNative(byte[] publicKey, byte[] data);

    private native byte[] signNative(byte[] privateKey, byte[] data, byte[] id);

    private native boolean verifyNative(byte[] publicKey, byte[] data, byte[] signature);

    private native byte[] getENative(byte[] publicKey, byte[] data);

}
