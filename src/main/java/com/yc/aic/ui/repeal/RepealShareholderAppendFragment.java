/*
 * Edits the shareholder meeting resolution attached to an EtpsCompanyRepeal record handed in
 * through the fragment arguments. initData reads the record and takes its existing resolution, if
 * any. initView then shows the old values through fillOldData and, only after that, attaches
 * listeners that copy each edit into a separate scratch CollectionInfo. On the OK click the form
 * is validated in a fixed order, and the scratch values are then written into the record's
 * resolution, or become that resolution when none existed, before the fragment pops itself. Until
 * OK passes validation, the record's own resolution is never changed.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.ToastUtil;

public class RepealShareholderAppendFragment extends BaseFragment {
    /**
     * Record read back from the arguments in initData; the OK handler may attach a new resolution
     * to it.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rlMeetingTimeContainer)
    RelativeLayout rlMeetingTimeContainer;
    @BindView(R.id.tvMeetingDate)
    TextView tvMeetingDate;
    @BindView(R.id.etMeetingAddr)
    EditText etMeetingAddr;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.etConvener)
    EditText etConvener;
    @BindView(R.id.etCompere)
    EditText etCompere;
    @BindView(R.id.etShouldTo)
    EditText etShouldTo;
    @BindView(R.id.etActualto)
    EditText etActualto;
    /**
     * The record's existing resolution as found in initData; null when the record has none. It is
     * the object updated in place on OK.
     */
    private CollectionInfo shareholderDecides; //股东会决议
    /**
     * Scratch copy filled by fillOldData and by the listeners. It holds edits until OK, so backing
     * out leaves the record untouched.
     */
    private CollectionInfo curShareholderDecides;


    /**
     * Puts the record into the arguments under the key "etpsCompanyRepeal", the same key initData
     * reads, so both strings must change together.
     */
    public static RepealShareholderAppendFragment newInstance(EtpsCompanyRepeal etpsCompanyRepeal) {
        RepealShareholderAppendFragment fragment = new RepealShareholderAppendFragment();
        Bundle args = new Bundle();
        args.putSerializable("etpsCompanyRepeal", etpsCompanyRepeal);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        // The scratch object is created before anything else so the listeners and fillOldData
        // never see it null.
        curShareholderDecides = new CollectionInfo();
        etpsCompanyRepeal = (EtpsCompanyRepeal) getArguments().getSerializable("etpsCompanyRepeal");
        // A missing record shows an error toast and pops back. Otherwise the existing resolution,
        // which may be null, is kept for filling and for the in-place update.
        if (etpsCompanyRepeal != null) {
            shareholderDecides = etpsCompanyRepeal.shareholderDecides;
        } else {
            ToastUtil.showShort("股东会决议数据异常");
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("股东会决议补充资料");
        initToolbarNav(toolbar);
        // Runs before the listeners are attached, so its setText calls do not trigger them. For
        // that reason fillOldData copies the old values into the scratch object itself.
        fillOldData();
        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curShareholderDecides.meetingaddr = editable.toString();//会议地点
            }
        });
        etConvener.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        curShareholderDecides.convener = editable.toString();//召集人
                    }
                }
        );
        etCompere.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        curShareholderDecides.compere = editable.toString();//主持人
                    }
                }
        );
        // A failed parse is only logged, so the scratch count keeps its last good value. For
        // example, clearing the field after typing "5" still leaves 5 stored, which is why the OK
        // handler parses the text again.
        etShouldTo.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            curShareholderDecides.shouldto = Integer.parseInt(editable.toString());//应到人数
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        etActualto.addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            curShareholderDecides.actualto = Integer.parseInt(editable.toString());//实到人数
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        // The picker's values are joined with hyphens exactly as passed: 2019, 5 and 3 show as
        // "2019-5-3". The stored date is then derived from that shown text through fixFullTime.
        // The clear callback empties both the label and the stored date.
        rlMeetingTimeContainer.setOnClickListener(view -> ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvMeetingDate), (year, monthOfYear, dayOfMonth) -> {
                    tvMeetingDate.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
                    curShareholderDecides.meetingdate = ViewHelper.fixFullTime(ViewHelper.getText(tvMeetingDate));
                }, () -> {
                    tvMeetingDate.setText("");
                    curShareholderDecides.meetingdate = "";
                }, ""
        ));
        tvOk.setOnClickListener(view -> {
            // Checks run in a fixed order and the first failure shows its toast and returns: date,
            // address, convener, host, then the expected count (empty or non-numeric) and the
            // attended count (empty or non-numeric).
            if (TextUtils.isEmpty(ViewHelper.getText(tvMeetingDate))) {
                ToastUtil.showShort("请选择股东会议时间");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etMeetingAddr))) {
                ToastUtil.showShort("请输入股东会议地点");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etConvener))) {
                ToastUtil.showShort("请输入股东会议召集人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etCompere))) {
                ToastUtil.showShort("请输入股东会议主持人");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etShouldTo))) {
                ToastUtil.showShort("请输入应到股东人数");
                return;
            }
            try {
                curShareholderDecides.shouldto = Integer.parseInt(etShouldTo.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入应到股东人数");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etActualto))) {
                ToastUtil.showShort("请输入实到股东人数");
                return;
            }
            try {
                curShareholderDecides.actualto = Integer.parseInt(etActualto.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入实到股东人数");
                return;
            }
            // Attendance may equal but not exceed the expected count: 5 expected with 6 attended
            // is rejected, while 5 with 5 passes.
            if (curShareholderDecides.actualto > curShareholderDecides.shouldto) {
                ToastUtil.showShort("实到股东人数不能超过应到股东人数");
                return;
            }
            // An existing resolution is updated field by field, so any other fields it holds are
            // kept and the record still points at the same object. With none, the scratch object
            // itself is attached to the record.
            if (shareholderDecides != null) {
                shareholderDecides.meetingdate = curShareholderDecides.meetingdate;
                shareholderDecides.meetingaddr = curShareholderDecides.meetingaddr;
                shareholderDecides.convener = curShareholderDecides.convener;
                shareholderDecides.compere = curShareholderDecides.compere;
                shareholderDecides.actualto = curShareholderDecides.actualto;
                shareholderDecides.shouldto = curShareholderDecides.shouldto;
            } else {
                etpsCompanyRepeal.shareholderDecides = curShareholderDecides;
            }
            pop();
        });
    }

    /**
     * With no existing resolution this does nothing and the form starts empty. The counts are
     * ints, so an existing resolution always shows numbers, and 0 shows as "0".
     */
    private void fillOldData() {
        if (shareholderDecides != null) {
            // The label shows the formatted date, but the scratch copy keeps the unformatted
            // stored value. An unchanged date is therefore saved back exactly as it was read.
            tvMeetingDate.setText(ViewHelper.formatDate(shareholderDecides.meetingdate));
            etMeetingAddr.setText(shareholderDecides.meetingaddr);
            etConvener.setText(shareholderDecides.convener);
            etCompere.setText(shareholderDecides.compere);
            etShouldTo.setText(String.valueOf(shareholderDecides.shouldto));
            etActualto.setText(String.valueOf(shareholderDecides.actualto));
            //赋值给临时对象
            curShareholderDecides.meetingdate = shareholderDecides.meetingdate;
            curShareholderDecides.meetingaddr = shareholderDecides.meetingaddr;
            curShareholderDecides.convener = shareholderDecides.convener;
            curShareholderDecides.compere = shareholderDecides.compere;
            curShareholderDecides.actualto = shareholderDecides.actualto;
            curShareholderDecides.shouldto = shareholderDecides.shouldto;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_shareholder_resolution;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; all loading, validation and saving happen in this fragment.
        return null;
    }
}
