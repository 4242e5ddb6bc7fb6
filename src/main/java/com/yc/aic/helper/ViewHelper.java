package com.yc.aic.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.ArrayRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.enums.PositionType;
import com.yc.aic.model.DictValue;
import com.yc.aic.ui.dialog.SelectDialog;
import com.yc.aic.utils.IDCardUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.widget.X5WebViewLayout;
import com.yc.aic.widget.addressselector.AddressDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.addapp.pickers.picker.DatePicker;
import io.reactivex.functions.Consumer;

/**
 * Shared UI helpers: text getters, input filters and checks for EditTexts, date and number
 * formatting, predicates on dictionary ids (positions, company types, investor types), select,
 * date and address dialogs, empty and error views for lists, and a throttled click.
 */
public class ViewHelper {

    /**
     * Characters accepted by a whole-number field.
     */
    public static final String numberLimitChars = "0123456789";

    /**
     * Characters accepted by a decimal field.
     */
    public static final String doubleLimitChars = "0123456789.";

    /**
     * Characters accepted by an ID card number field (the check digit may be X).
     */
    public static final String idCardNumberLimitChars = "0123456789Xx";

    /**
     * Characters accepted by a fixed-line telephone field (area code and extension separated by -).
     */
    private static final String TELEPHONE_LIMIT_CHARS = "0123456789-";

    /**
     * A second tap on the same view within this time is ignored.
     */
    private static final long CLICK_THROTTLE_MS = 1000;

    /**
     * Decimal places kept by amount fields and amount formatting (amounts are in 10,000 yuan, so
     * six places are one fen).
     */
    private static final int AMOUNT_DECIMALS = 6;

    /**
     * Decimal places kept by percentage fields and ratio formatting.
     */
    private static final int PERCENT_DECIMALS = 2;

    private static final int MOBILE_LENGTH = 11;
    private static final int TELEPHONE_MAX_LENGTH = 20;
    private static final int ID_CARD_LENGTH = 18;
    private static final int POSTCODE_LENGTH = 6;
    private static final int EMAIL_MAX_LENGTH = 64;

    /**
     * Earliest date the date dialog offers.
     */
    private static final int PICKER_START_YEAR = 1900;

    /**
     * year-month-day at the start of a date text, with - / or . between the parts; month and day
     * may be one or two digits. An optional time follows after a space or "T".
     */
    private static final Pattern DATE_PATTERN = Pattern.compile(
            "^\\s*(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");

    /**
     * Company nature ids (DataProvider.getEtpsTypeData). 190003 is the wholly state-owned limited
     * company.
     */
    private static final int ETPS_TYPE_STATE_OWNED = 190003;

    /**
     * Limited liability companies with a single investor other than the state: 外商投资企业法人独资,
     * 自然人独资, 自然人投资或控股的法人独资, 非自然人投资或控股的法人独资.
     */
    private static final List<Integer> ETPS_TYPES_ONE_PERSON = Arrays.asList(190007, 190011, 190012, 190013);

    /**
     * All limited liability companies (有限责任公司 ..., 其他有限责任公司), state-owned and
     * one-person ones included.
     */
    private static final List<Integer> ETPS_TYPES_LIMITED = Arrays.asList(
            190003, 190005, 190006, 190007, 190008, 190009, 190011, 190012, 190013, 190014);

    /**
     * Joint-stock companies (股份有限公司 ..., listed or not).
     */
    private static final List<Integer> ETPS_TYPES_CORPORATION = Arrays.asList(
            190017, 190018, 190019, 190020, 190022, 190023, 190024, 190025);

    /**
     * Investor types that are natural persons (DataProvider.getEntityTypeGbData): 农民自然人,
     * 非农民自然人, 外国(地区)自然人, 华侨.
     */
    private static final List<Integer> ENTITY_TYPES_NATURAL_PERSON = Arrays.asList(90008, 90009, 90015, 90016);

    /**
     * Ways a post is filled that name an appointing body (DataProvider.getPositionGenTypeData):
     * 任命, 委派, 指定.
     */
    private static final List<Integer> POSITION_GEN_TYPES_WITH_ACCREDIT = Arrays.asList(300001, 300002, 300005);

    /**
     * Callback of showSelectDialog with the chosen dictionary value.
     */
    public interface SelectDictValue {
        void updateDictValue(DictValue value);
    }

    /**
     * The view's text without leading and trailing whitespace.
     */
    public static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Enables or disables a button and gives it the matching background (blue or grey).
     */
    public static void setButtonEnabledStatus(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.selector_blue_btn : R.drawable.shape_round_corner_grey_25dp);
    }

    /**
     * Runs action when the view is tapped, ignoring further taps on it within one second. An
     * exception thrown by the action is rethrown (checked ones wrapped), as an unhandled error of
     * a click stream would be.
     */
    public static void click(View view, final Consumer<View> action) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickTime = -1;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickTime >= 0 && now - lastClickTime < CLICK_THROTTLE_MS) {
                    return;
                }
                lastClickTime = now;
                try {
                    action.accept(v);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Widens the touch area of a small view by extraPx on every side. The parent must be laid
     * out first, so the rectangle is taken when the parent runs the posted task.
     */
    public static void setTouchDelegate(final View view, final int extraPx) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        parent.post(() -> {
            Rect bounds = new Rect();
            view.getHitRect(bounds);
            bounds.left -= extraPx;
            bounds.top -= extraPx;
            bounds.right += extraPx;
            bounds.bottom += extraPx;
            parent.setTouchDelegate(new TouchDelegate(bounds, view));
        });
    }

    /**
     * Limits the field to the given characters; other typed or pasted characters are dropped.
     * Filters set before (length, percentage ...) stay in place.
     */
    public static void limitCharsInput(EditText editText, String acceptedChars) {
        editText.setKeyListener(DigitsKeyListener.getInstance(acceptedChars));
        addFilter(editText, new CharsFilter(acceptedChars));
    }

    /**
     * Whole numbers only.
     */
    public static void checkIntegerInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addFilter(editText, new CharsFilter(numberLimitChars));
    }

    /**
     * Non-negative decimal numbers: digits, one point and at most six decimal places.
     */
    public static void checkDoubleInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addFilter(editText, new CharsFilter(doubleLimitChars));
        addFilter(editText, new DecimalFilter(AMOUNT_DECIMALS, -1));
    }

    /**
     * Percentages: a decimal number from 0 to 100 with at most two decimal places.
     */
    public static void limitPercentInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addFilter(editText, new DecimalFilter(PERCENT_DECIMALS, 100));
    }

    /**
     * Mobile numbers: up to 11 digits.
     */
    public static void checkMobilePhoneInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addFilter(editText, new CharsFilter(numberLimitChars));
        addFilter(editText, new InputFilter.LengthFilter(MOBILE_LENGTH));
    }

    /**
     * Fixed-line numbers: digits and "-", up to 20 characters.
     */
    public static void checkTelephoneInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addFilter(editText, new CharsFilter(TELEPHONE_LIMIT_CHARS));
        addFilter(editText, new InputFilter.LengthFilter(TELEPHONE_MAX_LENGTH));
    }

    /**
     * E-mail addresses: letters, digits and . _ % + - @, no spaces, up to 64 characters.
     */
    public static void checkEmailInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addFilter(editText, new CharsFilter(
                "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._%+-@"));
        addFilter(editText, new InputFilter.LengthFilter(EMAIL_MAX_LENGTH));
    }

    /**
     * ID card numbers: digits and X, up to 18 characters.
     */
    public static void checkIdCardNumberInput(EditText editText) {
        editText.setKeyListener(DigitsKeyListener.getInstance(idCardNumberLimitChars));
        addFilter(editText, new CharsFilter(idCardNumberLimitChars));
        addFilter(editText, new InputFilter.LengthFilter(ID_CARD_LENGTH));
    }

    /**
     * Postal codes: up to six digits.
     */
    public static void checkPostCodeInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addFilter(editText, new CharsFilter(numberLimitChars));
        addFilter(editText, new InputFilter.LengthFilter(POSTCODE_LENGTH));
    }

    /**
     * Adds a filter to the ones the field already has. A filter of the same class is replaced, so
     * a field set up again (a view bound a second time) does not collect copies.
     */
    private static void addFilter(EditText editText, InputFilter filter) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter old : editText.getFilters()) {
            if (old.getClass() != filter.getClass()) {
                filters.add(old);
            }
        }
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Drops every character that is not in the accepted set.
     */
    private static class CharsFilter implements InputFilter {
        private final String acceptedChars;

        CharsFilter(String acceptedChars) {
            this.acceptedChars = acceptedChars;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (acceptedChars.indexOf(c) < 0) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is.
            return kept == null ? null : kept.toString();
        }
    }

    /**
     * Rejects an edit whose result is not a decimal number with at most maxDecimals places, or
     * (when maxValue >= 0) is greater than maxValue. An empty result is allowed.
     */
    private static class DecimalFilter implements InputFilter {
        private final int maxDecimals;
        private final double maxValue;

        DecimalFilter(int maxDecimals, double maxValue) {
            this.maxDecimals = maxDecimals;
            this.maxValue = maxValue;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.isEmpty()) {
                return null;
            }
            if (!result.matches("\\d*(\\.\\d{0," + maxDecimals + "})?")) {
                return dest.subSequence(dstart, dend);
            }
            if (maxValue >= 0 && !".".equals(result) && Double.parseDouble(result) > maxValue) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }
    }

    /**
     * ID card number check; a number whose birth date is not a real date is invalid too.
     */
    public static boolean checkIdCard(String idCard) {
        try {
            return IDCardUtil.IDCardValidate(idCard);
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean checkLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * True when the file name or url (query and fragment ignored) ends with ".pdf", in any case.
     */
    public static boolean isPdfFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        String name = fileName.trim();
        int cut = name.length();
        int query = name.indexOf('?');
        int fragment = name.indexOf('#');
        if (query >= 0) {
            cut = Math.min(cut, query);
        }
        if (fragment >= 0) {
            cut = Math.min(cut, fragment);
        }
        return name.substring(0, cut).toLowerCase(Locale.US).endsWith(".pdf");
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a value are not.
     */
    public static boolean compareInteger(Integer a, Integer b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Null-safe equality of two amounts.
     */
    public static boolean compareDouble(Double a, Double b) {
        return a == null ? b == null : b != null && Double.compare(a, b) == 0;
    }

    private static boolean isOneOf(Integer id, int... ids) {
        if (id == null) {
            return false;
        }
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupervisor(Integer positionId) {
        return isOneOf(positionId, PositionType.SUPERVISOR.id);
    }

    /**
     * 董事长 and 董事长兼总经理.
     */
    public static boolean isChairman(Integer positionId) {
        return isOneOf(positionId, PositionType.CHAIRMAN.id, PositionType.CHAIRMAN_AND_MANAGER.id);
    }

    /**
     * 执行董事 and 执行董事兼总经理.
     */
    public static boolean isExecDirector(Integer positionId) {
        return isOneOf(positionId, PositionType.EXECUTIVE_DIRECTOR.id, PositionType.EXECUTIVE_DIRECTOR_AND_MANAGER.id);
    }

    /**
     * Every director post, executive director included: 董事长, 副董事长, 董事, 执行董事 and the
     * combined posts with 总经理.
     */
    public static boolean isDirector(Integer positionId) {
        return isDirectorExcludeExecutive(positionId) || isExecDirector(positionId);
    }

    /**
     * Board members: 董事长, 副董事长, 董事, 董事长兼总经理, 董事兼总经理 (not the executive director).
     */
    public static boolean isDirectorExcludeExecutive(Integer positionId) {
        return isOneOf(positionId, PositionType.CHAIRMAN.id, PositionType.VICE_CHAIRMAN.id,
                PositionType.DIRECTOR.id, PositionType.CHAIRMAN_AND_MANAGER.id, PositionType.DIRECTOR_AND_MANAGER.id);
    }

    /**
     * 总经理, alone or combined with a director post.
     */
    public static boolean isGeneralManager(Integer positionId) {
        return isOneOf(positionId, PositionType.GENERAL_MANAGER.id, PositionType.CHAIRMAN_AND_MANAGER.id,
                PositionType.DIRECTOR_AND_MANAGER.id, PositionType.EXECUTIVE_DIRECTOR_AND_MANAGER.id);
    }

    /**
     * Managers (senior management): 总经理, 副总经理, 经理 and the combined posts with 总经理.
     */
    public static boolean isManager(Integer positionId) {
        return isGeneralManager(positionId)
                || isOneOf(positionId, PositionType.VICE_GENERAL_MANAGER.id, PositionType.MANAGER.id);
    }

    public static boolean isStateOwnedEtps(Integer etpsTypeId) {
        return isOneOf(etpsTypeId, ETPS_TYPE_STATE_OWNED);
    }

    public static boolean isOnePersonEtps(Integer etpsTypeId) {
        return etpsTypeId != null && ETPS_TYPES_ONE_PERSON.contains(etpsTypeId);
    }

    /**
     * Any limited liability company; callers test the state-owned and one-person kinds first.
     */
    public static boolean isLimitedEtps(Integer etpsTypeId) {
        return etpsTypeId != null && ETPS_TYPES_LIMITED.contains(etpsTypeId);
    }

    /**
     * Joint-stock company.
     */
    public static boolean isCorporation(Integer etpsTypeId) {
        return etpsTypeId != null && ETPS_TYPES_CORPORATION.contains(etpsTypeId);
    }

    public static boolean isNaturalPerson(Integer entityTypeGbId) {
        return entityTypeGbId != null && ENTITY_TYPES_NATURAL_PERSON.contains(entityTypeGbId);
    }

    /**
     * True when the post is filled by appointment, delegation or designation, so the appointing
     * body must be named.
     */
    public static boolean isShowAccreditName(Integer genId) {
        return genId != null && POSITION_GEN_TYPES_WITH_ACCREDIT.contains(genId);
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getToday() {
        Calendar calendar = Calendar.getInstance();
        return formatDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The date part of a server date or a picked date as yyyy-MM-dd ("2020-3-5 00:00:00" gives
     * "2020-03-05"). Null or empty gives ""; text without a date is returned unchanged.
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        int[] parts = parseDate(date);
        if (parts == null) {
            return date;
        }
        return formatDay(parts[0], parts[1], parts[2]);
    }

    /**
     * A picked date ("2020-3-5") in the server's full form "2020-03-05 00:00:00"; a time already
     * present is kept (zero-padded). Empty gives ""; text without a date is returned unchanged.
     */
    public static String fixFullTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        int[] parts = parseDate(date);
        if (parts == null) {
            return date;
        }
        return formatDay(parts[0], parts[1], parts[2])
                + String.format(Locale.US, " %02d:%02d:%02d", parts[3], parts[4], parts[5]);
    }

    /**
     * Checks that end is not before start; with allowEqual false the end must be strictly later.
     * Both may be picked dates ("2020-3-5") or server dates ("2020-03-05 00:00:00"); a time part is
     * compared too. A text that holds no date is not checked (true).
     */
    public static boolean validateStartEndDate(String start, String end, boolean allowEqual) {
        Calendar startDay = toCalendar(start);
        Calendar endDay = toCalendar(end);
        if (startDay == null || endDay == null) {
            return true;
        }
        int compare = endDay.compareTo(startDay);
        return allowEqual ? compare >= 0 : compare > 0;
    }

    /**
     * Checks that the term from start to end lasts at most maxDays days (three years are passed as
     * 1096). A text that holds no date is not checked (true).
     */
    public static boolean validateOfficeTern(String start, String end, int maxDays) {
        Calendar startDay = toCalendar(start);
        Calendar endDay = toCalendar(end);
        if (startDay == null || endDay == null) {
            return true;
        }
        long days = TimeUnit.MILLISECONDS.toDays(endDay.getTimeInMillis() - startDay.getTimeInMillis());
        return days <= maxDays;
    }

    /**
     * Shows the date wheel dialog, starting at currentDate ("y-m-d", today when empty) and limited
     * to 1900-01-01 … endDate (today when endDate is empty). The cancel button is labelled "清除"
     * and runs onClear.
     */
    public static void showTimePickerDialog(Activity activity, String currentDate,
                                            DatePicker.OnYearMonthDayPickListener onPick,
                                            final Runnable onClear, String endDate) {
        Calendar today = Calendar.getInstance();
        int[] end = parseDate(endDate);
        if (end == null) {
            end = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        }
        int[] selected = parseDate(currentDate);
        if (selected == null) {
            selected = new int[]{today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)};
        }
        // The wheels cannot show a day outside the range, so the start day is kept inside it.
        if (compareDay(selected, end) > 0) {
            selected = end;
        }
        if (selected[0] < PICKER_START_YEAR) {
            selected = new int[]{PICKER_START_YEAR, 1, 1};
        }

        DatePicker picker = new DatePicker(activity);
        picker.setCanLoop(false);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setCancelText("清除");
        picker.setOnCancelListener(onClear::run);
        picker.setRangeStart(PICKER_START_YEAR, 1, 1);
        picker.setRangeEnd(end[0], end[1], end[2]);
        picker.setSelectedItem(selected[0], selected[1], selected[2]);
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(onPick);
        picker.show();
    }

    /**
     * {year, month, day, hour, minute, second} read from the start of the text, or null when it
     * does not start with a real date.
     */
    private static int[] parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        Matcher matcher = DATE_PATTERN.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        int year = Integer.parseInt(matcher.group(1));
        int month = Integer.parseInt(matcher.group(2));
        int day = Integer.parseInt(matcher.group(3));
        int hour = matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4));
        int minute = matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5));
        int second = matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6));
        if (month < 1 || month > 12 || day < 1 || day > getDaysOfMonth(year, month)
                || hour > 23 || minute > 59 || second > 59) {
            return null;
        }
        return new int[]{year, month, day, hour, minute, second};
    }

    private static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date as a UTC calendar, so day counts are not shifted by daylight saving time.
     */
    private static Calendar toCalendar(String text) {
        int[] parts = parseDate(text);
        if (parts == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(parts[0], parts[1] - 1, parts[2], parts[3], parts[4], parts[5]);
        return calendar;
    }

    private static int compareDay(int[] a, int[] b) {
        for (int i = 0; i < 3; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static String formatDay(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * An amount without trailing zeros and with at most six decimal places: 100.0 gives "100",
     * 12.5 gives "12.5".
     */
    public static String formatDouble(double value) {
        return createFormat("0", AMOUNT_DECIMALS).format(value);
    }

    /**
     * Like formatDouble: a whole amount is written as a whole number ("100", not "100.0"). Null
     * gives "".
     */
    public static String formatDouble2Long(Double value) {
        return value == null ? "" : formatDouble(value);
    }

    /**
     * A percentage value (already multiplied by 100) with at most two decimal places: 33.3333 gives
     * "33.33".
     */
    public static String formatRatioDouble(double ratio) {
        return createFormat("0", PERCENT_DECIMALS).format(ratio);
    }

    /**
     * A fraction as a percentage with at most two decimal places: 0.3 gives "30%".
     */
    public static String formatPercent(double fraction) {
        return createFormat("0", PERCENT_DECIMALS).format(fraction * 100) + "%";
    }

    /**
     * Text of a form value: "" for null, numbers without trailing zeros (12.0 gives "12"), any
     * other value as its string.
     */
    public static String formatValue(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                return String.valueOf(value);
            }
            // Float.toString keeps the float's short form (0.1f stays 0.1).
            BigDecimal decimal = value instanceof Float ? new BigDecimal(value.toString()) : BigDecimal.valueOf(number);
            return decimal.signum() == 0 ? "0" : decimal.stripTrailingZeros().toPlainString();
        }
        if (value instanceof BigDecimal) {
            BigDecimal decimal = (BigDecimal) value;
            return decimal.signum() == 0 ? "0" : decimal.stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }

    private static DecimalFormat createFormat(String pattern, int maxDecimals) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(maxDecimals);
        format.setGroupingUsed(false);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    /**
     * Shows the single-choice dialog with the given values; selectedId (-1 for none) is marked.
     * The chosen value goes to callback, then the dialog closes.
     */
    public static void showSelectDialog(FragmentManager fragmentManager, String title, int selectedId,
                                        List<DictValue> data, final SelectDictValue callback) {
        ArrayList<DictValue> values = data instanceof ArrayList ? (ArrayList<DictValue>) data
                : data == null ? new ArrayList<DictValue>() : new ArrayList<>(data);
        SelectDialog dialog = SelectDialog.newInstance(title, selectedId, values);
        dialog.setOnDicValueSelectedListener(callback::updateDictValue);
        dialog.show(fragmentManager, SelectDialog.class.getSimpleName());
    }

    /**
     * Shows the province/city/county dialog; it closes after the choice reaches listener.
     */
    public static void showAddressDialog(Context context, final AddressDialog.OnAddressSelectedListener listener) {
        final AddressDialog dialog = new AddressDialog(context);
        dialog.setOnAddressSelectedListener((province, city, county) -> {
            listener.onAddressSelected(province, city, county);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Full-size "no data" view for a list.
     */
    public static View getEmptyView(ViewGroup parent) {
        return createStateView(parent, "暂无数据", true);
    }

    /**
     * Compact "no data" line for a list inside a form.
     */
    public static View getSimpleEmptyView(ViewGroup parent) {
        return createStateView(parent, "暂无数据", false);
    }

    /**
     * Empty view of the to-do list.
     */
    public static View getScheduleEmptyView(ViewGroup parent) {
        return createStateView(parent, "暂无待办事项", true);
    }

    /**
     * Empty view of the progress query.
     */
    public static View getQueryProgressEmptyView(ViewGroup parent) {
        return createStateView(parent, "暂无办理进度", true);
    }

    /**
     * View shown when loading a list failed.
     */
    public static View getErrorView(ViewGroup parent) {
        return createStateView(parent, "加载失败,请下拉刷新重试", true);
    }

    /**
     * A centred grey text; fullSize fills the list area, otherwise it is one padded line.
     */
    private static View createStateView(ViewGroup parent, String text, boolean fullSize) {
        Context context = parent.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fullSize ? 15 : 13);
        view.setTextColor(ContextCompat.getColor(context, R.color.gray_999999));
        int padding = ScreenUtil.dp2px(context, 16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullSize ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Resource ids of the drawables listed in an array resource, in order (0 for an entry that is
     * not a resource).
     */
    public static List<Integer> getIconResIds(Context context, @ArrayRes int arrayRes) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayRes);
        List<Integer> ids = new ArrayList<>(typedArray.length());
        for (int i = 0; i < typedArray.length(); i++) {
            ids.add(typedArray.getResourceId(i, 0));
        }
        typedArray.recycle();
        return ids;
    }

    /**
     * Shows an HTML fragment from the server in the web view, scaled to the screen width (images
     * no wider than the page). A full document is shown as it is.
     */
    public static void loadHtmlData(X5WebViewLayout webView, String html) {
        String content = html == null ? "" : html;
        if (!content.toLowerCase(Locale.US).contains("<html")) {
            content = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                    + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                    + "</head><body>" + content + "</body></html>";
        }
        String encoded = Base64.encodeToString(content.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        webView.loadUrl("data:text/html;charset=utf-8;base64," + encoded);
    }

    /**
     * Rotates the image around its centre from fromDegrees to toDegrees.
     */
    public static void performRotateAnimation(ImageView view, int fromDegrees, int toDegrees, int durationMs) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        view.startAnimation(animation);
    }

    /**
     * Shakes the image by rotating it back and forth by up to degrees around its centre, ending
     * where it started.
     */
    public static void performShakeAnimation(ImageView view, int degrees, int durationMs) {
        RotateAnimation animation = new RotateAnimation(0, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMs);
        // The cycle interpolator swings from 0 to +1, -1 and back to 0 three times.
        animation.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(animation);
    }
}
