package com.yc.aic.helper;

import android.widget.EditText;

import com.yc.aic.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The input limits the forms put on their fields, and the date and ID checks they run on submit.
 */
public class ViewHelperInputTest extends AppTestBase {

    /** Types the text one character at a time, as a keyboard does. */
    private static String type(EditText field, String text) {
        for (int i = 0; i < text.length(); i++) {
            field.append(text.substring(i, i + 1));
        }
        return field.getText().toString();
    }

    private static EditText field() {
        return new EditText(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fieldsKeepOnlyWhatTheyAccept() {
        EditText idCard = field();
        ViewHelper.checkIdCardNumberInput(idCard);
        idCard.setText("110105-1949 1231002x");
        assertEquals("11010519491231002x", idCard.getText().toString());
        assertEquals("no 19th character", "11010519491231002x", type(idCard, "7"));

        EditText mobile = field();
        ViewHelper.checkMobilePhoneInput(mobile);
        assertEquals("13800138000", type(mobile, "138-0013-8000 99"));
    }

    @Test
    public void numberFieldsKeepTheirForm() {
        EditText amount = field();
        ViewHelper.checkDoubleInput(amount);
        // Letters dropped, a second point and a seventh decimal place refused.
        assertEquals("12.123456", type(amount, "1a2.1234567.8"));

        EditText percent = field();
        ViewHelper.limitPercentInput(percent);
        assertEquals("no more than 100", "100", type(percent, "1005"));
        percent.setText("");
        assertEquals("two decimal places", "99.99", type(percent, "99.999"));
    }

    /** Picked dates ("2020-3-5") and server dates ("2020-03-05 00:00:00") are compared as dates. */
    @Test
    public void startAndEndDates() {
        assertTrue(ViewHelper.validateStartEndDate("2020-3-5", "2020-03-05 00:00:00", true));
        assertFalse("same day, strictly later wanted", ViewHelper.validateStartEndDate("2020-3-5", "2020-03-05", false));
        assertTrue(ViewHelper.validateStartEndDate("2020-9-30", "2020-10-2", false));
        assertFalse("end before start", ViewHelper.validateStartEndDate("2020-10-2", "2020-9-30", true));
    }

    /** A term of office of three years (1096 days with a leap day) and not a day more. */
    @Test
    public void termOfOffice() {
        assertTrue(ViewHelper.validateOfficeTern("2021-3-1", "2024-3-1", 1096));
        assertFalse(ViewHelper.validateOfficeTern("2021-3-1", "2024-3-2", 1096));
    }

    /** checkIdCard answers false where IDCardUtil throws for a date that does not exist. */
    @Test
    public void idCardCheck() {
        assertTrue(ViewHelper.checkIdCard("110105199003071239"));
        assertFalse(ViewHelper.checkIdCard("110105199002301234"));
    }
}
