package com.yc.aic.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Format checks for user input and URLs.
 */
public class RegexUtil {

    /**
     * Mainland mobile number: 11 digits starting with 13–19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Fixed-line number: optional area code 0xx/0xxx (with or without "-"), 7–8 digits, optional
     * "-" extension.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Postal code: six digits.
     */
    private static final Pattern POSTCODE = Pattern.compile("^\\d{6}$");

    /**
     * The application id is the first path segment after "BusinessDetails/".
     */
    private static final Pattern APPLY_ID = Pattern.compile("BusinessDetails/(\\d+)");

    /**
     * Contact phone: a mobile or a fixed-line number.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && (MOBILE.matcher(phone.trim()).matches() || TELEPHONE.matcher(phone.trim()).matches());
    }

    public static boolean checkMobile(String mobile) {
        return isMobileNumber(mobile);
    }

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean checkPostcode(String postcode) {
        return postcode != null && POSTCODE.matcher(postcode.trim()).matches();
    }

    /**
     * Application id in a business detail URL (…/BusinessDetails/{id}/{appType}/{companyType}),
     * or -1 when the URL holds none.
     */
    public static int getApplyId(String url) {
        if (url == null) {
            return -1;
        }
        Matcher matcher = APPLY_ID.matcher(url);
        if (matcher.find()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
