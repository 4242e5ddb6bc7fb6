/*
 * Lets the user enter or edit a workers' congress meeting record on the EtpsCompanyChange passed
 * in through the arguments: date, place, convener, host, and the expected and present counts.
 * initData reads that change object and any record it already holds. initView then fills the form
 * from that record and keeps a working copy updated from each field's text watcher and from the
 * date picker. On OK it checks the form, writes the copy back and pops. Edits reach only the
 * working copy until every OK check passes, so leaving the screen any other way does not change
 * the passed-in record.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

public class WorkersCongressFragment extends BaseFragment {

    /**
     * Change object read from the arguments; when it holds no record, OK attaches the newly
     * entered one to it.
     */
    private EtpsCompanyChange etpsCompanyChange;
    /**
     * May be null; it is overwritten in place only after all OK checks pass.
     */
    private CollectionInfo congressWorkesStaff;//老数据

    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivTimePicker)
    ImageView ivTimePicker;
    @BindView(R.id.rlMeetingTimeContainer)
    RelativeLayout rlMeetingTimeContainer;
    @BindView(R.id.tvMeetingDate)
    TextView tvMeetingDate;
    @BindView(R.id.etMeetingAddr)
    EditText etMeetingAddr;
    @BindView(R.id.etConvener)
    EditText etConvener;
    @BindView(R.id.etCompere)
    EditText etCompere;
    @BindView(R.id.etShouldTo)
    EditText etShouldTo;
    @BindView(R.id.etActualto)
    EditText etActualTo;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Created fresh in initData; the watchers and the date picker write into it, and OK copies it
     * out.
     */
    private CollectionInfo curCongressWorkesStaff;//当前编辑的数据

    /**
     * Stores the change object as a Serializable under the "ETPS_COMPANY_CHANGE" key, which
     * initData reads back with the same key.
     */
    public static WorkersCongressFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        WorkersCongressFragment fragment = new WorkersCongressFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Created first so the watchers attached in initView always have an object to write into,
        // even when there is no old record.
        curCongressWorkesStaff = new CollectionInfo();
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        // Without a change object there is nowhere to save the result, so a message is shown and
        // the fragment is popped.
        if (etpsCompanyChange != null) {
            congressWorkesStaff = etpsCompanyChange.congressWorkesStaff;
        } else {
            ToastUtil.showShort("职工代表大会数据异常");
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("职工代表大会决议补充资料");
        initToolbarNav(toolbar);
        ViewHelper.checkIntegerInput(etActualTo);
        ViewHelper.checkIntegerInput(etShouldTo);
        // Runs before the text watchers are attached, so the setText calls in fillOldData do not
        // reach them; fillOldData copies the old values into the working copy itself.
        fillOldData();
        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curCongressWorkesStaff.meetingaddr = s.toString();
            }
        });

        etConvener.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curCongressWorkesStaff.convener = s.toString();
            }
        });

        etCompere.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curCongressWorkesStaff.compere = s.toString();
            }
        });

        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text that does not parse, such as an empty field or a number beyond int range,
                // keeps the previous shouldto. The OK check parses the text again.
                try {
                    curCongressWorkesStaff.shouldto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        etActualTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    curCongressWorkesStaff.actualto = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // Tapping the date row opens a picker seeded with the shown date. Choosing a date shows it
        // as year-month-day and stores the fixFullTime form of that text; the clear callback
        // empties both the label and the stored date.
        rlMeetingTimeContainer.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(),
                ViewHelper.getText(tvMeetingDate),
                (year, month, day) -> {
                    tvMeetingDate.setText(year + "-" + month + "-" + day);
                    curCongressWorkesStaff.meetingdate = ViewHelper.fixFullTime(ViewHelper.getText(tvMeetingDate));
                },
                () -> {
                    tvMeetingDate.setText("");
                    curCongressWorkesStaff.meetingdate = "";
                }, ""));

        // Checks date, place, convener, host and both counts in that order and stops at the first
        // empty one with a message. It then parses the counts again, so a value the watchers
        // skipped cannot get through.
        tvOk.setOnClickListener(v -> {
            if (TextUtils.isEmpty(ViewHelper.getText(tvMeetingDate))) {
                ToastUtil.showShort("请选择职工代表大会时间");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etMeetingAddr))) {
                ToastUtil.showShort("请输入职工代表大会地点");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etConvener))) {
                ToastUtil.showShort("请输入职工代表大会召集人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etCompere))) {
                ToastUtil.showShort("请输入职工代表大会主持人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etShouldTo))) {
                ToastUtil.showShort("请输入应到职工代表人数");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etActualTo))) {
                ToastUtil.showShort("请输入实到职工代表人数");
                return;
            }
            try {
                curCongressWorkesStaff.shouldto = Integer.parseInt(ViewHelper.getText(etShouldTo));
                curCongressWorkesStaff.actualto = Integer.parseInt(ViewHelper.getText(etActualTo));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入正确的职工代表人数");
                return;
            }
            // Present may equal expected but not exceed it: with expected 50, present 50 passes
            // and present 51 is rejected.
            if (curCongressWorkesStaff.actualto > curCongressWorkesStaff.shouldto) {
                ToastUtil.showShort("实到职工代表人数不能超过应到职工代表人数");
                return;
            }
            // An existing record is updated field by field, so the instance already held by
            // etpsCompanyChange is the one changed; with no record, the working copy itself is
            // attached.
            if (congressWorkesStaff != null) {
                congressWorkesStaff.meetingdate = curCongressWorkesStaff.meetingdate;
                congressWorkesStaff.meetingaddr = curCongressWorkesStaff.meetingaddr;
                congressWorkesStaff.convener = curCongressWorkesStaff.convener;
                congressWorkesStaff.compere = curCongressWorkesStaff.compere;
                congressWorkesStaff.actualto = curCongressWorkesStaff.actualto;
                congressWorkesStaff.shouldto = curCongressWorkesStaff.shouldto;
            } else {
                etpsCompanyChange.congressWorkesStaff = curCongressWorkesStaff;
            }
            // Reached only after every check has passed.
            pop();
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_workers_congress;
    }

    /**
     * Shows the old record in the form, formatting its date with formatDate, and copies all six
     * values into the working copy so that OK saves untouched fields unchanged. Counts go through
     * String.valueOf, so a stored 0 shows as "0" and passes the empty check.
     */
    private void fillOldData() {
        if (congressWorkesStaff != null) {
            tvMeetingDate.setText(ViewHelper.formatDate(congressWorkesStaff.meetingdate));
            etMeetingAddr.setText(congressWorkesStaff.meetingaddr);
            etConvener.setText(congressWorkesStaff.convener);
            etCompere.setText(congressWorkesStaff.compere);
            etShouldTo.setText(String.valueOf(congressWorkesStaff.shouldto));
            etActualTo.setText(String.valueOf(congressWorkesStaff.actualto));

            curCongressWorkesStaff.meetingdate = congressWorkesStaff.meetingdate;
            curCongressWorkesStaff.meetingaddr = congressWorkesStaff.meetingaddr;
            curCongressWorkesStaff.convener = congressWorkesStaff.convener;
            curCongressWorkesStaff.compere = congressWorkesStaff.compere;
            curCongressWorkesStaff.actualto = congressWorkesStaff.actualto;
            curCongressWorkesStaff.shouldto = congressWorkesStaff.shouldto;
        }
    }
}
