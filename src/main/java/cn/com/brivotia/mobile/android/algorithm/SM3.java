package cn.com.brivotia.mobile.android.algorithm;

import android.util.Base64;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3 hash (GM/T 0004), backed by BouncyCastle's digest.
 */
public class SM3 {

    /**
     * Hashes the data.
     *
     * @param data 需要计算摘要的数据
     * @return Base64 (NO_WRAP) of the 32-byte digest
     */
    public String digest(byte[] data) {
        SM3Digest sm3Digest = new SM3Digest();
        sm3Digest.update(data, 0, data.length);
        byte[] hash = new byte[sm3Digest.getDigestSize()];
        sm3Digest.doFinal(hash, 0);
        return Base64.encodeToString(hash, Base64.NO_WRAP);
    }
}
