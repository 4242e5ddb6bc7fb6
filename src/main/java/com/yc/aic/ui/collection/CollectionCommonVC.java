/*
 * Edits the shared meeting fields of a CollectionInfo: meetingdate through a wheel date picker,
 * and meetingaddr, convener and compere through text boxes. onBindView fills each view from the
 * item and then installs listeners that write every change straight back into that same item, so
 * the caller reads the edits from the instance it bound. The picker is built from the activity
 * given to setActivity, so that call must come before the date row is tapped.
 */
package com.yc.aic.ui.collection;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.addapp.pickers.picker.DatePicker;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.widget.ViewController;

import java.util.Calendar;

public class CollectionCommonVC extends ViewController<CollectionInfo> {

    @BindView(R.id.tvMeetingDate)
    TextView tvMeetingDate;

    @BindView(R.id.rlMeetingTimeContainer)
    RelativeLayout rlMeetingTimeContainer;

    @BindView(R.id.etMeetingAddr)
    EditText etMeetingAddr;

    @BindView(R.id.etConvener)
    EditText etConvener;

    @BindView(R.id.etCompere)
    EditText etCompere;

    /**
     * Separates the stored form of meetingdate from the shown form: it is stripped for display and
     * appended after a pick, e.g. "2021-3-5 00:00:00" shows as "2021-3-5".
     */
    public static final String TIME_POST_FIX = " 00:00:00";

    private Activity activity;

    @Override
    protected int resLayoutId() {
        return R.layout.view_collection_common;
    }

    public CollectionCommonVC(Context context) {
        super(context);
    }

    @Override
    protected void onCreatedView(View view) {
        ButterKnife.bind(this, view);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onBindView(CollectionInfo item) {
        // replaceAll takes a regex, but the suffix holds only a space, digits and colons, so it
        // matches literally; a null or empty meetingdate shows as empty text.
        String meetingdate = !TextUtils.isEmpty(item.meetingdate) ? item.meetingdate.replaceAll(TIME_POST_FIX, "") : "";
        tvMeetingDate.setText(meetingdate);

        rlMeetingTimeContainer.setOnClickListener(v -> {
            DatePicker picker = new DatePicker(activity);
            //不循环数据
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setRangeStart(1990, 1, 1);//开始日期
            picker.setRangeEnd(2100, 12, 31);//结束日期
            picker.setCancelText("清除");
            // The cancel button acts as a clear action, emptying both the label and
            // item.meetingdate instead of keeping the old date.
            picker.setOnCancelListener(() -> {
                tvMeetingDate.setText("");
                item.meetingdate = "";
            });
            //处理默认值
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added to match the 1-based months passed
            // to the picker.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            String curDateStr = ViewHelper.getText(tvMeetingDate);
            // A date already in the label replaces today's date as the start position; it must be
            // in the year-month-day form the pick listener writes, e.g. "2021-3-5" splits into
            // 2021, 3 and 5.
            if (!TextUtils.isEmpty(curDateStr)) {
                String[] splits = curDateStr.split("-");
                year = Integer.valueOf(splits[0]);
                month = Integer.valueOf(splits[1]);
                day = Integer.valueOf(splits[2]);
            }
            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
                // Parts are joined without zero padding, so 5 March 2021 becomes "2021-3-5" on
                // screen and "2021-3-5 00:00:00" on the item.
                String date = year1 + "-" + month1 + "-" + day1;
                //更新处理
                String serverDateStr = date + TIME_POST_FIX;
                item.meetingdate = serverDateStr;
                tvMeetingDate.setText(date);
            });
            picker.show();
        });

        etMeetingAddr.setText(item.meetingaddr);
        etConvener.setText(item.convener);
        etCompere.setText(item.compere);

        // These watchers are added after the setText calls above, so the initial fill does not
        // fire them; from then on each edit replaces the item field with the box's full current
        // text.
        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.meetingaddr = s.toString();
            }
        });

        etConvener.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.convener = s.toString();
            }
        });

        etCompere.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                item.compere = s.toString();
            }
        });
    }
}
