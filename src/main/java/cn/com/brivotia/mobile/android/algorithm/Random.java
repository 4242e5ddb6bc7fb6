/*
 * Declares native random-number operations: seeding, producing a byte count for a named algorithm,
 * and tests. No Java code here calls them.
 */
package cn.com.brivotia.mobile.android.algorithm;

public class Random {

    private native void setSeedNative(byte[] seed);

    private native byte[] nextNative(String algorithm, int numBytes);

    private native boolean singleTestNative(String algorithm);

    private native boolean selfTestNative(String algorithm);

    private native boolean cycleTestNative(String algorithm);

    private native byte[] verifiedNextNative(String algorithm, int numBytes);

}
