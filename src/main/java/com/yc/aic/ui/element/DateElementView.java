/*
 * Shows a labelled date row that opens a wheel date picker on tap and stores the pick in the
 * element's completedVal as year-month-day followed by a fixed midnight time suffix. The suffix is
 * stripped for display and added back on every pick, so the text view and the model differ only by
 * it. The view registers with the event bus while attached to a window and clears its text when a
 * reset-page event arrives.
 */
package com.yc.aic.ui.element;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.element.DateElementItem;
import com.yc.aic.utils.BusUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DateElementView extends BaseFormElementView<DateElementItem> {
    /**
     * Appended to each picked date in the model and removed from stored values before they are
     * shown.
     */
    public static final String TIME_POST_FIX = " 00:00:00";

    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    public DateElementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateElementView(Context context) {
        super(context);
    }

    /**
     * Registration follows window attachment, so reset events only reach rows that are attached to
     * a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtil.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusUtil.unregister(this);
    }


    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.new_row_date, this);
        ButterKnife.bind(this);
    }

    @Override
    public void renderUI(DateElementItem item) {
        // A missing or non-String value shows as empty text.
        String value = (item.formElement != null && item.formElement.completedVal != null
                && item.formElement.completedVal instanceof String) ? ViewHelper.formatValue(item.formElement.completedVal) : "";
        // strip the time part before display
        value = value.replaceAll(TIME_POST_FIX, "");

        tvLabel.setText(item.formElement.title);
        tvContent.setHint(item.formElement.placeHolder);
        tvContent.setText(value);
        rlContainer.setOnClickListener(view -> {
            DatePicker picker = new DatePicker(item.activity);
            picker.setCanLoop(false);//禁用循环
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setCancelText("清除");
            // The cancel button acts as a clear: it empties both the display and the model.
            picker.setOnCancelListener(() -> {
                tvContent.setText("");
                item.formElement.completedVal = "";
            });
            picker.setRangeStart(1900, 1, 1);//开始范围
            picker.setRangeEnd(2100, 12, 31);//结束范围
            Calendar calendar = Calendar.getInstance();
            int y = calendar.get(Calendar.YEAR);
            // Calendar months count from zero, while the picker takes months from one.
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DATE);
            String current = ViewHelper.getText(tvContent);
            if (!TextUtils.isEmpty(current)) {
                // The displayed text should be "y-m-d" with numeric parts; any time part is
                // ignored. Anything else leaves today's date selected.
                String[] date = current.trim().split(" ")[0].split("-");
                // All three parts are parsed before any is assigned, so a malformed text, such as
                // one with only two parts, leaves the whole selection at today instead of mixing
                // parsed and current values.
                try {
                    int py = Integer.valueOf(date[0]);
                    int pm = Integer.valueOf(date[1]);
                    int pd = Integer.valueOf(date[2]);
                    y = py;
                    m = pm;
                    d = pd;
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    // keep today's date
                }

            }

            picker.setSelectedItem(y, m, d);//初始化时显示的数据
            picker.setWeightEnable(true);
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
                // Month and day are joined without zero padding, e.g. month 5 gives "5", which the
                // parse above reads back the same way.
                String result = year + "-" + month + "-" + day;
                item.formElement.completedVal = result + TIME_POST_FIX;
                tvContent.setText(result);
            });
            picker.show();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetLeftPageData(Event.ResetLeftPageData data) {
        // Only the displayed text is cleared; completedVal is left as it is.
        tvContent.setText("");
    }
}
