package com.yc.aic.utils;

import com.yc.aic.AppTestBase;

import org.junit.Test;

import standin.Aes;

import static org.junit.Assert.assertEquals;

/**
 * The AES/Base64 form shared with the server under other key settings (the log-in and register
 * tests use the defaults). The backend stand-in's cipher plays the server.
 */
public class AesRoundTripTest extends AppTestBase {

    private static final String TEXT = "{\"realName\":\"张三\",\"address\":\"浙江省杭州市西湖区文三路 90 号\",\"pwd\":\"Pa55：密码\"}";

    /** Both sides follow the key and IV settings: a 32-character key with an IV of its own. */
    @Test
    public void bothSidesFollowTheKeySettings() throws Exception {
        System.setProperty("aic.aesKey", "0123456789abcdef0123456789ABCDEF");
        System.setProperty("aic.aesIv", "fedcba9876543210");
        try {
            assertEquals(TEXT, Aes.decryptFromBase64(EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(TEXT))));
            assertEquals(TEXT, AES7Util.decodeFromBase64(Aes.encryptToBase64(TEXT)));
        } finally {
            System.clearProperty("aic.aesKey");
            System.clearProperty("aic.aesIv");
        }
    }
}
