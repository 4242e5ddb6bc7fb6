package com.yc.aic.utils;

import com.yc.aic.common.AppEnv;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The format checks of the forms' phone, e-mail and postcode fields, and the application id
 * the H5 detail page hands to the native detail screen.
 */
public class RegexUtilTest {

    @Test
    public void mobileNumbers() {
        assertTrue(RegexUtil.isMobileNumber("13800138000"));
        assertTrue(RegexUtil.checkMobile("19912345678"));
        assertFalse("second digit 2", RegexUtil.isMobileNumber("12800138000"));
        assertFalse("ten digits", RegexUtil.isMobileNumber("1380013800"));
        assertFalse("twelve digits", RegexUtil.checkMobile("138001380001"));
    }

    /** A contact phone may be a mobile or a fixed line with area code and extension. */
    @Test
    public void contactPhones() {
        assertTrue(RegexUtil.checkPhone("13800138000"));
        assertTrue(RegexUtil.checkPhone("0571-88889999"));
        assertTrue(RegexUtil.checkPhone("01088889999"));
        assertTrue(RegexUtil.checkPhone("8888999-123"));
        assertFalse("too short", RegexUtil.checkPhone("12345"));
        assertFalse("local part starting with 0", RegexUtil.checkPhone("0571-08889999"));
        assertFalse("letters", RegexUtil.checkPhone("0571-8888abcd"));
    }

    @Test
    public void emailsAndPostcodes() {
        assertTrue(RegexUtil.checkEmail("li.ming+aic@example.com.cn"));
        assertFalse("no domain suffix", RegexUtil.checkEmail("li@example"));
        assertFalse("space", RegexUtil.checkEmail("li ming@example.com"));
        assertFalse("two @", RegexUtil.checkEmail("li@ming@example.com"));
        assertTrue(RegexUtil.checkPostcode("310000"));
        assertFalse(RegexUtil.checkPostcode("31000"));
        assertFalse(RegexUtil.checkPostcode("3100001"));
    }

    /** The URL is built as BusinessAdapter builds it; the root's port digits are no id. */
    @Test
    public void applyIdFromDetailUrl() {
        String url = AppEnv.Business_H5_URL + "BusinessDetails/" + 4096 + "/" + 2 + "/" + "company";
        assertEquals(4096, RegexUtil.getApplyId(url));
        assertEquals(-1, RegexUtil.getApplyId(AppEnv.Business_H5_URL + "register"));
    }
}
