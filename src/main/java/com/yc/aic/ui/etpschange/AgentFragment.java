/*
 * Shows and edits the EtpsAgent held inside an EtpsCompanyChange passed in through the fragment
 * arguments. newInstance stores the change, initData reads it back and takes its etpsAgent, and
 * initView first fills the views from that agent and then attaches listeners. Every listener
 * writes straight into the one etpsAgent object, so the EtpsCompanyChange read from the arguments
 * carries the edits with no separate save step. A yes/no radio group turns the license receipt
 * rows on or off, and the chosen receipt type further shows or hides the recipient, post code and
 * address rows.
 */
package com.yc.aic.ui.etpschange;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.DataProvider;
import com.yc.aic.enums.LicenAcceptType;
import com.yc.aic.enums.PecipientType;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.EtpsCompanyChange;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;

import java.util.ArrayList;

/**
 * 联络员变更.
 */

public class AgentFragment extends BaseFragment {

    @BindView(R.id.etAgentName)
    EditText etAgentName;//变更联络员名称
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;//变更联络员手机号
    @BindView(R.id.etCetfId)
    EditText etCetfId;//变更联络员身份证号
    @BindView(R.id.rlReceiveType)
    RelativeLayout rlReceiveType;//选择执照领取方式
    @BindView(R.id.rlReceivePerson)
    RelativeLayout rlReceivePerson;//选择收件人
    @BindView(R.id.rlReceivePostCode)
    RelativeLayout rlReceivePostCode;//选择收件人邮编
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;//选择收件人地址
    @BindView(R.id.rbNo)
    AppCompatRadioButton rbNo;
    @BindView(R.id.rbYes)
    AppCompatRadioButton rbYes;
    @BindView(R.id.rgReceiveLicense)
    RadioGroup rgReceiveLicense;            //执照领取组件
    @BindView(R.id.tvLicenAcceptType)
    TextView tvLicenAcceptType;             //执照领取方式
    @BindView(R.id.tvPecipientType)
    TextView tvPecipientType;               //执行执照领取人
    @BindView(R.id.etPecipientPost)
    EditText etPecipientPost;               //收件人邮编
    @BindView(R.id.etPecipientAddress)
    EditText etPecipientAddress;           //收件人地址
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.rlAccreditDateFrom)
    RelativeLayout rlAccreditDateFrom;
    @BindView(R.id.rlAccreditDateTo)
    RelativeLayout rlAccreditDateTo;
    @BindView(R.id.tvAccreditDateFrom)
    TextView tvAccreditDateFrom;
    @BindView(R.id.tvAccreditDateTo)
    TextView tvAccreditDateTo;


    /**
     * Read from the arguments in initData; if it is null, fillOldData still creates an agent but
     * has no change object to attach it to.
     */
    private EtpsCompanyChange etpsCompanyChange;
    /**
     * The object every listener writes into; fillOldData makes sure it is non-null before any
     * listener is attached.
     */
    private EtpsAgent etpsAgent;
    /**
     * Options for the rlCetfType select dialog, also searched by fillOldData to show the saved
     * type's name.
     */
    private ArrayList<DictValue> cetfTypeData;

    /**
     * -1 means nothing chosen yet; each id is handed to its select dialog as the current choice
     * and replaced by the id the user picks.
     */
    private int curReceiveTypeId = -1;//执照领取方式
    private int curPecipientTypeId = -1;//收件人类型
    private int curCetfTypeId = -1;

    /**
     * Tags passed to AgentTextWatcher to pick which etpsAgent field a text change overwrites.
     */
    public static final int AGENT_NAME = 1;
    public static final int MOBILE_PHONE = 2;
    public static final int CETF_ID = 3;
    public static final int ADDRESS = 4;
    public static final int POST_CODE = 5;

    /**
     * The Bundle key here must match the one initData reads, or initData gets null.
     */
    public static AgentFragment newInstance(EtpsCompanyChange etpsCompanyChange) {
        AgentFragment fragment = new AgentFragment();
        Bundle args = new Bundle();
        args.putSerializable("ETPS_COMPANY_CHANGE", etpsCompanyChange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter; this fragment only edits the model it was given.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_change_agent;
    }

    @Override
    protected void initData() {
        // Relies on the arguments set by newInstance; creating the fragment any other way leaves
        // getArguments() null.
        etpsCompanyChange = (EtpsCompanyChange) getArguments().getSerializable("ETPS_COMPANY_CHANGE");
        if (etpsCompanyChange != null) {
            etpsAgent = etpsCompanyChange.etpsAgent;
        }
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    protected void initView() {

        // fillOldData runs before any listener is attached, so its setText calls do not pass
        // through the text watchers and its rbYes.setChecked(true) does not fire the radio group
        // listener registered below.
        ViewHelper.checkMobilePhoneInput(etMobilePhone);
        ViewHelper.checkPostCodeInput(etPecipientPost);
        fillOldData();
        etAgentName.addTextChangedListener(new AgentTextWatcher(AGENT_NAME));
        etMobilePhone.addTextChangedListener(new AgentTextWatcher(MOBILE_PHONE));
        etCetfId.addTextChangedListener(new AgentTextWatcher(CETF_ID));
        etPecipientAddress.addTextChangedListener(new AgentTextWatcher(ADDRESS));
        etPecipientPost.addTextChangedListener(new AgentTextWatcher(POST_CODE));
        rlCetfType.setOnClickListener((View v) -> {
            // A pick updates three places together: the remembered id, the label and the agent's
            // cetfTypeId.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                curCetfTypeId = value.id;
                tvCetfType.setText(value.name);
                etpsAgent.cetfTypeId = value.id;
            });
        });
        rlAccreditDateFrom.setOnClickListener((View v) -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateFrom), (year, month, day) -> {
                // Year, month and day are joined with '-' as given, e.g. 2020, 3 and 5 give
                // 2020-3-5; the stored value is ViewHelper.fixFullTime applied to that displayed
                // text.
                tvAccreditDateFrom.setText(year + "-" + month + "-" + day);
                etpsAgent.accreditDateFrom = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateFrom));
            }, () -> {
                tvAccreditDateFrom.setText("");
                etpsAgent.accreditDateFrom = "";
            }, "2100-12-31");
        });
        rlAccreditDateTo.setOnClickListener((View v) -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateTo), (year, month, day) -> {
                tvAccreditDateTo.setText(year + "-" + month + "-" + day);
                etpsAgent.accreditDateTo = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateTo));
            }, () -> {
                tvAccreditDateTo.setText("");
                etpsAgent.accreditDateTo = "";
            }, "2100-12-31");
        });

        rgReceiveLicense.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rbYes) {
                // Choosing yes shows only the receipt type row; the recipient rows wait until a
                // type is picked.
                showLicenAcceptTypeLayout(true);
                showPecipientLayout(false);
                tvLicenAcceptType.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (isExpressType()) {//如果为邮寄方式
                            showPecipientLayout(true);
                        } else {
                            showPecipientLayout(false);
                        }
                    }
                });
            } else {
                // Choosing no resets screen and model together: the type becomes "none", the
                // recipient NO, and address and post code empty, and curReceiveTypeId goes back to
                // -1 so the dialog opens with no choice.
                hideAllLayout();
                tvLicenAcceptType.setText("");
                tvPecipientType.setText("");
                curReceiveTypeId = -1;
                etPecipientAddress.setText("");
                etPecipientPost.setText("");
                etpsAgent.licenAcceptType = "none";
                etpsAgent.pecipientType = PecipientType.NO.name();
                etpsAgent.pecipientAddress = "";
                etpsAgent.postcode = "";
            }
        });
        rlReceiveType.setOnClickListener((View v) -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择执照领取方式", curReceiveTypeId, DataProvider.getReceiveTypeData(), value -> {
                curReceiveTypeId = value.id;
                tvLicenAcceptType.setText(value.name);
                // Only the express id shows the recipient rows; any other id is stored as window.
                if (value.id == LicenAcceptType.express.getId()) {
                    showPecipientLayout(true);
                    etpsAgent.licenAcceptType = LicenAcceptType.express.toString();
                } else {
                    showPecipientLayout(false);
                    etpsAgent.licenAcceptType = LicenAcceptType.window.toString();
                }
            });
        });

        rlReceivePerson.setOnClickListener((View v) -> {
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择收件人", curPecipientTypeId, DataProvider.getPecipientTypeData(), value -> {
                curPecipientTypeId = value.id;
                tvPecipientType.setText(value.name);
                // Any id other than YES is stored as NO.
                if (value.id == PecipientType.YES.getId()) {
                    etpsAgent.pecipientType = PecipientType.YES.name();
                } else {
                    etpsAgent.pecipientType = PecipientType.NO.name();
                }
            });
        });
    }

    /**
     * Copies a saved agent into the views, or, when there is none, creates an empty agent and
     * attaches it to the change so later listeners have somewhere to write.
     */
    private void fillOldData() {
        if (etpsAgent != null) {
            etAgentName.setText(etpsAgent.agentName);
            etMobilePhone.setText(etpsAgent.mobilePhone);
            etCetfId.setText(etpsAgent.cetfId);
            if (etpsAgent.cetfTypeId != null) {
                for (DictValue dictValue : cetfTypeData) {
                    // cetfTypeId is unboxed for this comparison; it was checked non-null above,
                    // and if no option matches, the type label stays blank.
                    if (dictValue.id == etpsAgent.cetfTypeId) {
                        curCetfTypeId = dictValue.id;
                        tvCetfType.setText(dictValue.name);
                        break;
                    }
                }
            }
            tvAccreditDateFrom.setText(ViewHelper.formatDate(etpsAgent.accreditDateFrom));
            tvAccreditDateTo.setText(ViewHelper.formatDate(etpsAgent.accreditDateTo));

            // window shows only the type row; express also shows the recipient rows and fills
            // recipient, post code and address; any other value, including null, hides every
            // receipt row.
            if (TextUtils.equals(etpsAgent.licenAcceptType, LicenAcceptType.window.toString())) {
                rbYes.setChecked(true);
                showLicenAcceptTypeLayout(true);
                showPecipientLayout(false);
                tvLicenAcceptType.setText(LicenAcceptType.window.getTitle());
            } else if (TextUtils.equals(etpsAgent.licenAcceptType, LicenAcceptType.express.toString())) {
                rbYes.setChecked(true);
                showLicenAcceptTypeLayout(true);
                showPecipientLayout(true);
                tvLicenAcceptType.setText(LicenAcceptType.express.getTitle());
                if (TextUtils.equals(etpsAgent.pecipientType, PecipientType.YES.toString())) {
                    tvPecipientType.setText(PecipientType.YES.getTitle());
                } else {
                    tvPecipientType.setText(PecipientType.NO.getTitle());
                }
                etPecipientPost.setText(etpsAgent.postcode);
                etPecipientAddress.setText(etpsAgent.pecipientAddress);
            } else {
                hideAllLayout();
            }
        } else {
            // Only reached when there is no saved agent, so the watchers and dialogs always have a
            // non-null target.
            etpsAgent = new EtpsAgent();
            if (etpsCompanyChange != null) {
                etpsCompanyChange.etpsAgent = etpsAgent;
            }
        }
    }

    private boolean isExpressType() {
        return TextUtils.equals(ViewHelper.getText(tvLicenAcceptType), LicenAcceptType.express.toString());
    }

    private void showLicenAcceptTypeLayout(boolean visible) {
        rlReceiveType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The recipient, post code and address rows always change visibility together.
     */
    private void showPecipientLayout(boolean visible) {
        rlReceivePerson.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlReceivePostCode.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlReceiveAddress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideAllLayout() {
        showLicenAcceptTypeLayout(false);
        showPecipientLayout(false);
    }

    /**
     * One class serves all five edit fields; the type given at construction picks the field it
     * copies into.
     */
    private class AgentTextWatcher extends TextWatcherAdapter {

        private int type;

        public AgentTextWatcher(int type) {
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A type outside the five constants leaves the model unchanged.
            switch (type) {
                case AGENT_NAME:
                    etpsAgent.agentName = s.toString();
                    break;
                case MOBILE_PHONE:
                    etpsAgent.mobilePhone = s.toString();
                    break;
                case CETF_ID:
                    etpsAgent.cetfId = s.toString();
                    break;
                case ADDRESS:
                    etpsAgent.pecipientAddress = s.toString();
                    break;
                case POST_CODE:
                    etpsAgent.postcode = s.toString();
                    break;
            }
        }
    }

}
