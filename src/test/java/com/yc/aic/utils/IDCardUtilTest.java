package com.yc.aic.utils;

import org.junit.Test;

import java.text.ParseException;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The ID number check the member, contact and real-name forms run before they go on.
 */
public class IDCardUtilTest {

    /** Check digits worked out by hand (ISO 7064 MOD 11-2) for the numbers below. */
    @Test
    public void acceptsRealNumbers() throws ParseException {
        assertTrue(IDCardUtil.IDCardValidate("110105199003071239"));
        // Remainder 2 gives the check character X, typed in lower case here.
        assertTrue(IDCardUtil.IDCardValidate("11010519491231002x"));
        // The old 15-digit form: 19 is put before its yyMMdd.
        assertTrue(IDCardUtil.IDCardValidate("110105900307123"));
    }

    /** The province and future-date numbers carry a fitting check digit: only their own fault rejects them. */
    @Test
    public void rejectsBrokenNumbers() throws ParseException {
        assertFalse("wrong check digit", IDCardUtil.IDCardValidate("110105199003071238"));
        assertFalse("no such province", IDCardUtil.IDCardValidate("990105199003071232"));
        assertFalse("born in the future", IDCardUtil.IDCardValidate("110105209901011234"));
        assertFalse("17 digits", IDCardUtil.IDCardValidate("11010519900307123"));
        assertFalse("X inside", IDCardUtil.IDCardValidate("1101051990X3071239"));
    }

    /** The callers catch the ParseException of a date that does not exist (30 February). */
    @Test
    public void impossibleBirthDateThrows() {
        assertThrows(ParseException.class, () -> IDCardUtil.IDCardValidate("110105199002301234"));
    }
}
