/*
 * Shows a screen where the user checks and corrects their name and the start and end of their ID
 * validity period, then submits the corrected values. Stored values from UserHelper fill the form,
 * and two date pickers edit the start and end labels; an end label showing LONG_TERM means the
 * period has no end date. On submit, the fields are validated, a Name object is built and handed
 * to the presenter. When the presenter reports success through updateUserInfo, the submitted
 * values are saved back to UserHelper and the user is sent on to authentication.
 */
package com.yc.aic.ui.auth;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.picker.DatePicker;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Name;
import com.yc.aic.mvp.contract.ChangeNameContract;
import com.yc.aic.mvp.presenter.ChangeNamePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.Calendar;

public class AffirmDateFragment extends BaseFragment<ChangeNameContract.IChangeNamePresenter> implements ChangeNameContract.IChangeNameView {


    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvBegin)
    TextView tvBegin;
    @BindView(R.id.rlBegin)
    RelativeLayout rlBegin;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.rlEnd)
    RelativeLayout rlEnd;

    /**
     * Label text shown when there is no end date; it is also the value that submit and the end
     * picker compare against to mean "no end".
     */
    public static final String LONG_TERM = "长期";
    /**
     * Appended to a picked date to form a timestamp, so a begin label of "2030-3-5" is sent as
     * "2030-3-5 00:00:00".
     */
    public static final String TIME_POST_FIX = " 00:00:00";

    /**
     * These three fields are loaded in initData and overwritten on submit; updateUserInfo saves
     * them, so they hold the values that were sent.
     */
    private String name;
    private String beginTime;
    private String endTime;

    public static AffirmDateFragment newInstance() {
        return new AffirmDateFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_name;
    }

    @Override
    protected void initData() {
        name = UserHelper.getRealName();
        beginTime = UserHelper.getBeginTime();
        endTime = UserHelper.getEndTime();
    }


    @Override
    protected void initView() {
        toolbarTitle.setText("核对信息");
        initToolbarNav(toolbar);

        // The positive button's listener is empty, so pressing it only dismisses the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("提示");
        alert.setMessage("请仔细核对您的姓名和身份证有效期的开始时间和结束时间！！！");
        alert.setPositiveButton("确定", (dialog, which) -> {
        });
        alert.show();

        if (!TextUtils.isEmpty(name)) {
            etContent.setText(name);
        }
        if (!TextUtils.isEmpty(beginTime)) {
            tvBegin.setText(ViewHelper.formatDate(beginTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            tvEnd.setText(ViewHelper.formatDate(endTime));
        } else {
            tvEnd.setText(LONG_TERM);
        }
        rlBegin.setOnClickListener(view -> {
            DatePicker picker = new DatePicker(getActivity());
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setCancelText("取消");
            picker.setRangeStart(1900, 1, 1);//年-月-日
            picker.setRangeEnd(2100, 12, 31);//年-月-日
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so March gives 2 and becomes 3, which is what the
            // picker expects.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Starting the picker on the label's date requires the label to hold three
            // dash-separated integers; when the label is empty, today's date is used.
            String time = ViewHelper.getText(tvBegin);
            if (!TextUtils.isEmpty(time)) {
                String[] sourceStrArray = time.split("-");
                year = Integer.valueOf(sourceStrArray[0]);
                month = Integer.valueOf(sourceStrArray[1]);
                day = Integer.valueOf(sourceStrArray[2]);
            }
            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
                // Month and day are not zero-padded, so a pick of 2030, 3, 5 becomes "2030-3-5".
                String value = year1 + "-" + month1 + "-" + day1;

                tvBegin.setText(value);
            });
            picker.show();
        });

        rlEnd.setOnClickListener(view -> {
            DatePicker picker = new DatePicker(getActivity());
            picker.setCanLoop(false);
            picker.setWheelModeEnable(true);
            picker.setTopPadding(15);
            picker.setCancelText("清除");
            // The cancel button acts as "clear": it sets the end back to LONG_TERM instead of
            // leaving the label unchanged.
            picker.setOnCancelListener(() -> tvEnd.setText(LONG_TERM));
            picker.setRangeStart(1900, 1, 1);//年-月-日
            picker.setRangeEnd(2100, 12, 31);//年-月-日
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String time = ViewHelper.getText(tvEnd);
            // LONG_TERM cannot be split into a date, so in that case the picker opens on today.
            if (!TextUtils.isEmpty(time) && !TextUtils.equals(time, LONG_TERM)) {
                String[] sourceStrArray = time.split("-");
                year = Integer.valueOf(sourceStrArray[0]);
                month = Integer.valueOf(sourceStrArray[1]);
                day = Integer.valueOf(sourceStrArray[2]);
            }

            picker.setSelectedItem(year, month, day);
            picker.setWeightEnable(true);
            picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
                String value = year1 + "-" + month1 + "-" + day1;
                tvEnd.setText(value);
            });
            picker.show();
        });
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);

        tvOk.setOnClickListener(view -> {
            // The fields are assigned before validation, so a rejected submit still leaves name
            // and beginTime holding the label text.
            name = ViewHelper.getText(etContent);
            beginTime = ViewHelper.getText(tvBegin);
            if (TextUtils.isEmpty(ViewHelper.getText(etContent))) {
                ToastUtil.showShort("请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(ViewHelper.getText(tvBegin))) {
                ToastUtil.showShort("请选择有效期开始时间");
                return;
            }
            // The progress bar is shown before the request; none of the code here hides it on
            // success.
            showLoading();
            Name change = new Name();
            change.name = ViewHelper.getText(etContent);
            change.idValidDateBegin = ViewHelper.getText(tvBegin) + TIME_POST_FIX;
            String time = ViewHelper.getText(tvEnd);
            // An empty or LONG_TERM end is sent as a null end date but stored locally as
            // LONG_TERM, which initView later shows as-is.
            if (TextUtils.isEmpty(time) || TextUtils.equals(time, LONG_TERM)) {
                change.idValidDateEnd = null;
                endTime = LONG_TERM;
            } else {
                change.idValidDateEnd = ViewHelper.getText(tvEnd) + TIME_POST_FIX;
                endTime = ViewHelper.getText(tvEnd);
            }
            getPresenter().requestChangeUserInfo(change);
        });
    }

    @Override
    protected ChangeNameContract.IChangeNamePresenter createPresenter() {
        return new ChangeNamePresenter();
    }

    /**
     * Stores and broadcasts the name currently in the edit text, not the submitted name field,
     * then closes the screen.
     */
    @Override
    public void updateChangeName(String way) {
        UserHelper.setRealName(ViewHelper.getText(etContent));
        BusUtil.post(new Event.ChangeName(ViewHelper.getText(etContent)));
        ToastUtil.showShort("信息修改成功");
        pop();
    }

    @Override
    public void updateUserInfo() {
        hideSoftInput();
        UserHelper.setRealName(name);
        UserHelper.setBeginTime(beginTime);
        UserHelper.setEndTime(endTime);
        pop();
        NavigatorUtil.navigateToStartAuth(null);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The keyboard is hidden first, so it does not stay open after the fragment is gone.
        hideSoftInput();
        return super.onBackPressedSupport();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(int type, String message) {
        super.showFailed(type, message);
        // Also shows the failure message to the user as a short toast.
        ToastUtil.showShort(message);
    }
}
