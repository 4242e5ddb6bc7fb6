package com.yc.aic.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Checks of mainland resident ID card numbers.
 */
public class IDCardUtil {

    /**
     * Province-level codes: the first two digits of the region code.
     */
    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "83"));

    /**
     * ISO 7064 MOD 11-2 weights of the first 17 digits.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Check character for each remainder 0..10.
     */
    private static final String CHECK_CODES = "10X98765432";

    private static final Pattern ID_18 = Pattern.compile("^[1-9]\\d{16}[0-9X]$");
    private static final Pattern ID_15 = Pattern.compile("^[1-9]\\d{14}$");

    /**
     * Validates an 18-digit number (region code, birth date, check digit; a lower-case x is
     * accepted) or an old 15-digit one (region code, birth date 19yyMMdd, no check digit).
     * Returns false for any other length or a wrong character, province, date range or check
     * digit.
     *
     * @throws ParseException when the birth date digits are not a real calendar date
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        String birthDate;
        if (ID_18.matcher(id).matches()) {
            birthDate = id.substring(6, 14);
        } else if (ID_15.matcher(id).matches()) {
            birthDate = "19" + id.substring(6, 12);
        } else {
            return false;
        }
        if (!PROVINCE_CODES.contains(id.substring(0, 2))) {
            return false;
        }
        if (!isValidBirthDate(birthDate)) {
            return false;
        }
        return id.length() == 15 || getCheckCode(id) == id.charAt(17);
    }

    /**
     * The date must exist (non-lenient parse throws otherwise), lie in 1900 or later and not in the
     * future.
     */
    private static boolean isValidBirthDate(String yyyyMMdd) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Date birth = format.parse(yyyyMMdd);
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        return year >= 1900 && !birth.after(new Date());
    }

    private static char getCheckCode(String id) {
        int sum = 0;
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }
}
