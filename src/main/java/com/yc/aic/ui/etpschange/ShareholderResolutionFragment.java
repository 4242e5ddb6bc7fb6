/*
 * Edits the shareholder meeting resolution of a company change record. initData keeps a reference
 * to the record's existing resolution. fillOldData shows it and copies it into a separate working
 * object, and the text watchers and the date picker keep that working object in step with the
 * inputs. Only when OK passes every check does updateNewData copy the working values into the
 * existing resolution, or attach the working object when there was none; the fragment then pops
 * itself. Unequal expected and present counts show an inline prompt and, on OK, ask for
 * confirmation before saving.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.yc.aic.ui.dialog.PromptDialog;
import com.yc.aic.utils.ToastUtil;

public class ShareholderResolutionFragment extends BaseFragment {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.etMeetingAddr)
    EditText etMeetingAddr;
    @BindView(R.id.etConvener)
    EditText etConvener;
    @BindView(R.id.etShouldTo)
    EditText etShouldTo;
    @BindView(R.id.etActualto)
    EditText etActualto;
    @BindView(R.id.rlMeetingTimeContainer)
    RelativeLayout rlMeetingTimeContainer;
    @BindView(R.id.etCompere)
    EditText etCompere;
    @BindView(R.id.tvMeetingDate)
    TextView tvMeetingDate;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    /**
     * Built on the first OK tap with unequal counts and reused on later taps.
     */
    private PromptDialog promptDialog;

    /**
     * The record's own resolution object, changed in place only by updateNewData; null when the
     * record has none yet.
     */
    private CollectionInfo shareholderDecides;
    private EtpsCompanyChange etpsCompanyChange;

    /**
     * Working copy that the inputs write into, so leaving without OK leaves the record's
     * resolution untouched.
     */
    private CollectionInfo curShareholderDecides;

    public static ShareholderResolutionFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        ShareholderResolutionFragment fragment = new ShareholderResolutionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Created before initView so the watchers and fillOldData always have an object to write
        // into.
        curShareholderDecides = new CollectionInfo();

        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            shareholderDecides = etpsCompanyChange.shareholderDecides;
        } else {
            ToastUtil.showShort("股东会决议数据异常");
            // Without a record there is nothing to save into, so the fragment closes itself.
            pop();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("股东会决议补充资料");
        initToolbarNav(toolbar);

        // Called before the watchers are added, so setting the old values does not fire them;
        // fillOldData copies the same values into the working object itself.
        fillOldData();

        etMeetingAddr.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curShareholderDecides.meetingaddr = editable.toString();
            }
        });
        etConvener.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curShareholderDecides.convener = editable.toString();
            }
        });
        etCompere.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curShareholderDecides.compere = editable.toString();
            }
        });
        etShouldTo.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable v) {
                // Empty or non-numeric text fails to parse; the exception is only printed, and the
                // stored count and the prompt's visibility keep their last values. For example,
                // with 5 expected and 3 present the prompt shows, and it hides once both are 5.
                try {
                    curShareholderDecides.shouldto = Integer.parseInt(v.toString());
                    if (curShareholderDecides.shouldto != curShareholderDecides.actualto) {
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else {
                        tvPrompt.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        etActualto.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable v) {
                // Mirrors the expected-count watcher and compares against the last parsed expected
                // count.
                try {
                    curShareholderDecides.actualto = Integer.parseInt(v.toString());
                    if (curShareholderDecides.actualto != curShareholderDecides.shouldto) {
                        tvPrompt.setVisibility(View.VISIBLE);
                    } else {
                        tvPrompt.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        rlMeetingTimeContainer.setOnClickListener(v -> {
            ViewHelper.showTimePickerDialog(getActivity(),
                    ViewHelper.getText(tvMeetingDate),
                    (year, month, day) -> {
                        // Shown as year-month-day with the numbers as the picker delivers them;
                        // the stored value is passed through ViewHelper.fixFullTime first.
                        tvMeetingDate.setText(year + "-" + month + "-" + day);
                        curShareholderDecides.meetingdate = ViewHelper.fixFullTime(ViewHelper.getText(tvMeetingDate));
                    },
                    () -> {
                        tvMeetingDate.setText("");
                        curShareholderDecides.meetingdate = "";
                    },
                    "");
        });

        tvOk.setOnClickListener(v -> {
            // Checks run in screen order and stop at the first empty field with a toast, so only
            // one message appears per tap.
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
            if (TextUtils.isEmpty(ViewHelper.getText(etActualto))) {
                ToastUtil.showShort("请输入实到股东人数");
                return;
            }
            // Counts are parsed again from the fields rather than taken from the watchers, whose
            // values may be stale after a failed parse.
            try {
                curShareholderDecides.shouldto = Integer.parseInt(ViewHelper.getText(etShouldTo));
                curShareholderDecides.actualto = Integer.parseInt(ViewHelper.getText(etActualto));
            } catch (NumberFormatException e) {
                ToastUtil.showShort("请输入正确的股东人数");
                return;
            }
            // Present may not exceed expected: 4 present of 3 expected is rejected, 3 of 5 goes on
            // to the confirmation dialog, and 5 of 5 saves directly.
            if (curShareholderDecides.actualto > curShareholderDecides.shouldto) {
                ToastUtil.showShort("实到股东人数不能超过应到股东人数");
                return;
            }
            if (curShareholderDecides.actualto != curShareholderDecides.shouldto) {
                if (promptDialog == null) {
                    promptDialog = new PromptDialog(getActivity(), R.style.dialog, "未到会股东是否已知晓股东会内容？", (dialog, which) -> {
                        // Only the positive button saves and closes here; any other click id does
                        // nothing in this listener.
                        if (which == R.id.tvSure) {
                            updateNewData();
                            dialog.dismiss();
                            pop();
                        }
                    }).setTitle("温馨提示").setPositiveButton("已知晓").showNegativeButton();
                }
                promptDialog.show();
            } else {
                updateNewData();
                pop();
            }

        });
    }

    /**
     * Copies field by field into the existing object so every holder of that object sees the new
     * values; when the record had no resolution, the working object itself becomes the record's.
     */
    private void updateNewData() {
        if (shareholderDecides != null) {
            shareholderDecides.meetingdate = curShareholderDecides.meetingdate;
            shareholderDecides.meetingaddr = curShareholderDecides.meetingaddr;
            shareholderDecides.convener = curShareholderDecides.convener;
            shareholderDecides.compere = curShareholderDecides.compere;
            shareholderDecides.actualto = curShareholderDecides.actualto;
            shareholderDecides.shouldto = curShareholderDecides.shouldto;
        } else {
            etpsCompanyChange.shareholderDecides = curShareholderDecides;
        }
    }

    private void fillOldData() {
        if (shareholderDecides != null) {
            // The stored date goes through ViewHelper.formatDate for display, while the working
            // copy keeps the stored form.
            tvMeetingDate.setText(ViewHelper.formatDate(shareholderDecides.meetingdate));
            etMeetingAddr.setText(shareholderDecides.meetingaddr);
            etConvener.setText(shareholderDecides.convener);
            etCompere.setText(shareholderDecides.compere);
            etShouldTo.setText(String.valueOf(shareholderDecides.shouldto));
            etActualto.setText(String.valueOf(shareholderDecides.actualto));

            curShareholderDecides.meetingdate = shareholderDecides.meetingdate;
            curShareholderDecides.meetingaddr = shareholderDecides.meetingaddr;
            curShareholderDecides.convener = shareholderDecides.convener;
            curShareholderDecides.compere = shareholderDecides.compere;
            curShareholderDecides.actualto = shareholderDecides.actualto;
            curShareholderDecides.shouldto = shareholderDecides.shouldto;
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_shareholder_resolution;
    }
}
