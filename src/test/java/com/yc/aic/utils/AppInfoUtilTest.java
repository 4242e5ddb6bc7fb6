package com.yc.aic.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The version comparison that decides whether the start screen and the "mine" page offer an
 * update (a negative result: the installed version is older).
 */
public class AppInfoUtilTest {

    @Test
    public void comparesSegmentsAsNumbers() {
        assertTrue(AppInfoUtil.compareVersion("1.0.0", "1.0.1") < 0);
        assertTrue(AppInfoUtil.compareVersion("2.0.0", "1.9.9") > 0);
        // Multi-digit segments: text order would put 1.10 before 1.9.
        assertTrue(AppInfoUtil.compareVersion("1.10", "1.9") > 0);
        assertTrue(AppInfoUtil.compareVersion("9.0", "10.0") < 0);
    }

    /** A missing segment counts as 0. */
    @Test
    public void differentSegmentCounts() {
        assertTrue(AppInfoUtil.compareVersion("1.0", "1.0.1") < 0);
        assertTrue(AppInfoUtil.compareVersion("1.0.1", "1.0") > 0);
        assertEquals(0, AppInfoUtil.compareVersion("1.2", "1.2.0"));
        assertEquals(0, AppInfoUtil.compareVersion("1.2.3", "1.2.3"));
    }
}
