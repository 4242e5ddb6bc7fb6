/*
 * Stand-in for android-pickers' date picker (cn.addapp.pickers.picker.DatePicker), written from
 * the app's calls.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.addapp.pickers.common.BaseDialog;

import java.util.Calendar;

/**
 * A bottom dialog with year, month and day wheels between a start and an end date, a cancel button
 * and a confirm button. Confirm reports the chosen date as plain numbers (2020, 5, 3 gives "2020",
 * "5", "3", not zero-padded); cancel calls the cancel listener. Both close the dialog.
 */
public class DatePicker extends BaseDialog<LinearLayout> {

    /**
     * Marker of the date listeners that setOnDatePickListener takes.
     */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    /**
     * Told that the cancel button was pressed.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    private boolean canLoop = true;
    private boolean wheelModeEnable = true;
    private int topPadding;
    private boolean weightEnable;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private OnDatePickListener onDatePickListener;
    private OnCancelListener onCancelListener;

    private NumberPicker yearView;
    private NumberPicker monthView;
    private NumberPicker dayView;

    public DatePicker(Activity activity) {
        super(activity);
        // Until told otherwise: today, within fifty years either side.
        Calendar today = Calendar.getInstance();
        selectedYear = today.get(Calendar.YEAR);
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
        setRangeStart(selectedYear - 50, 1, 1);
        setRangeEnd(selectedYear + 50, 12, 31);
    }

    /**
     * Whether a wheel runs on from its last value back to its first.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * True: values are chosen by turning the wheels only. False: a wheel's value can also be
     * typed in.
     */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    /**
     * Space above the wheels, in dp.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    /**
     * True: the three wheels share the width equally.
     */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * First selectable date; month 1..12.
     */
    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    /**
     * Last selectable date; month 1..12.
     */
    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /**
     * Date shown when the dialog opens (month 1..12); kept within the range.
     */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    protected LinearLayout makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.addView(makeButton(cancelText, Gravity.START | Gravity.CENTER_VERTICAL),
                new LinearLayout.LayoutParams(0, dp(44), 1));
        topBar.addView(makeButton(submitText, Gravity.END | Gravity.CENTER_VERTICAL),
                new LinearLayout.LayoutParams(0, dp(44), 1));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, dp(topPadding), 0, 0);
        yearView = addWheel(wheels, "年");
        monthView = addWheel(wheels, "月");
        dayView = addWheel(wheels, "日");
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void setContentViewAfter(LinearLayout contentView) {
        LinearLayout topBar = (LinearLayout) contentView.getChildAt(0);
        topBar.getChildAt(0).setOnClickListener(v -> {
            dismiss();
            if (onCancelListener != null) onCancelListener.onCancel();
        });
        topBar.getChildAt(1).setOnClickListener(v -> {
            dismiss();
            if (onDatePickListener instanceof OnYearMonthDayPickListener) {
                ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                        String.valueOf(yearView.getValue()),
                        String.valueOf(monthView.getValue()),
                        String.valueOf(dayView.getValue()));
            }
        });

        int year = clamp(selectedYear, startYear, endYear);
        setRange(yearView, startYear, endYear, year);
        updateMonths(selectedMonth, selectedDay);
        yearView.setOnValueChangedListener((picker, oldValue, newValue) ->
                updateMonths(monthView.getValue(), dayView.getValue()));
        monthView.setOnValueChangedListener((picker, oldValue, newValue) ->
                updateDays(dayView.getValue()));
    }

    /**
     * Limits the month wheel to the chosen year's part of the range, then the day wheel.
     */
    private void updateMonths(int month, int day) {
        int year = yearView.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        setRange(monthView, min, max, clamp(month, min, max));
        updateDays(day);
    }

    /**
     * Limits the day wheel to the chosen month's length and its part of the range.
     */
    private void updateDays(int day) {
        int year = yearView.getValue();
        int month = monthView.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startYear && month == startMonth ? startDay : 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) max = Math.min(max, endDay);
        setRange(dayView, min, max, clamp(day, min, max));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // The order avoids a momentary minimum above the maximum.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(value);
        picker.setWrapSelectorWheel(canLoop);
    }

    private NumberPicker addWheel(LinearLayout wheels, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setDescendantFocusability(wheelModeEnable
                ? ViewGroup.FOCUS_BLOCK_DESCENDANTS : ViewGroup.FOCUS_AFTER_DESCENDANTS);
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.HORIZONTAL);
        cell.setGravity(Gravity.CENTER);
        cell.addView(picker);
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setPadding(dp(4), 0, dp(8), 0);
        cell.addView(labelView);
        LinearLayout.LayoutParams params = weightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheels.addView(cell, params);
        return picker;
    }

    private TextView makeButton(CharSequence text, int gravity) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(gravity);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setPadding(dp(16), 0, dp(16), 0);
        return button;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
