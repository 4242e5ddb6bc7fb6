/*
 * Collects the entrusted agent's name, certificate type, certificate number, phone and
 * authorisation period for a company repeal, then hands the company's repeal record to the next
 * step. initData reads the arguments, and loadData asks the presenter for the company's record.
 * updateGetCompanyInfoSuccess stores that record and pre-fills the form. Edits and dialog choices
 * go into the working object curEtpsAgent. When tvNext is tapped, those values are checked and
 * copied into etpsCompanyRepeal.etpsAgent, and the record is passed to NavigatorUtil.
 */
package com.yc.aic.ui.repeal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.DataProvider;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.DictValue;
import com.yc.aic.model.EtpsAgent;
import com.yc.aic.model.EtpsCompanyInfoRequest;
import com.yc.aic.model.EtpsCompanyRepeal;
import com.yc.aic.mvp.contract.RepealContract;
import com.yc.aic.mvp.presenter.RepealPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class RepealAgentFragment extends BaseFragment<RepealContract.RepealPresenter> implements RepealContract.RepealView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etAgentName)
    EditText etAgentName;
    @BindView(R.id.rlAgentName)
    RelativeLayout rlAgentName;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.etCetfId)
    EditText etCetfId;
    @BindView(R.id.rlCetfId)
    RelativeLayout rlCetfId;
    @BindView(R.id.etMobilePhone)
    EditText etMobilePhone;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.tvAccreditDateFrom)
    TextView tvAccreditDateFrom;
    @BindView(R.id.rlAccreditDateFrom)
    RelativeLayout rlAccreditDateFrom;
    @BindView(R.id.tvAccreditDateTo)
    TextView tvAccreditDateTo;
    @BindView(R.id.rlAccreditDateTo)
    RelativeLayout rlAccreditDateTo;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;

    /**
     * Certificate type id preselected in the type dialog. It starts at 0 and changes only when a
     * choice is made or a loaded type matches an entry in cetfTypeData.
     */
    private int curCetfTypeId;
    /**
     * Working copy of the form. Text watchers, dialogs and the loaded record write here, and its
     * values reach etpsCompanyRepeal only after every check in the tvNext handler passes.
     */
    private EtpsAgent curEtpsAgent;
    private ArrayList<DictValue> cetfTypeData;

    /**
     * Filled from the arguments in initData and used to build the request in loadData.
     */
    private String etpsId;
    private String companyType;
    private int appId;
    /**
     * Record returned by the presenter. It stays null if the load fails, returns null, or reports
     * the company as already repealed, and tvNext then refuses to continue.
     */
    private EtpsCompanyRepeal etpsCompanyRepeal;

    /**
     * The argument keys written here must match the ones read in initData. appId decides which
     * request loadData sends.
     */
    public static RepealAgentFragment newInstance(String companyType,String etpsId,int appId) {
        RepealAgentFragment fragment = new RepealAgentFragment();
        Bundle args = new Bundle();
        args.putString("COMPANY_TYPE",companyType);
        args.putString("ETPS_ID",etpsId);
        args.putInt("APP_ID",appId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates curEtpsAgent, which must exist before any listener set up in initView or
     * updateGetCompanyInfoSuccess writes to it.
     */
    @Override
    protected void initData() {
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
        appId = getArguments().getInt("APP_ID");
        cetfTypeData = DataProvider.getCetfTypeData();
        curEtpsAgent = new EtpsAgent();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("基本信息");
        initToolbarNav(toolbar);

        etAgentName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsAgent.agentName = s.toString();
            }
        });

        // Opens the type picker with curCetfTypeId preselected. A choice updates both the
        // preselection and curEtpsAgent.cetfTypeId, and shows the chosen name.
        rlCetfType.setOnClickListener(v -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择证件类型", curCetfTypeId,cetfTypeData, value -> {
            curCetfTypeId = value.id;
            curEtpsAgent.cetfTypeId = value.id;
            tvCetfType.setText(value.name);
        }));

        etCetfId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsAgent.cetfId = s.toString();
            }
        });

        etMobilePhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                curEtpsAgent.mobilePhone = s.toString();
            }
        });

        // A picked date is written to the label as year-month-day, then read back through
        // fixFullTime into accreditDateFrom. So the stored value is the fixFullTime form of the
        // label text, not the raw numbers. The clear callback empties both the label and the
        // stored value, which makes the tvNext check fail until a new date is picked.
        rlAccreditDateFrom.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateFrom),
                        (year, month, day) -> {
                            tvAccreditDateFrom.setText(year + "-" + month + "-" + day);
                            curEtpsAgent.accreditDateFrom = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateFrom));
                        },
                        () -> {
                            tvAccreditDateFrom.setText("");
                            curEtpsAgent.accreditDateFrom = "";
                        },
                        "2100-12-31"));
        // Same flow as the start date, writing accreditDateTo instead.
        rlAccreditDateTo.setOnClickListener(v -> ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateTo),
                        (year, month, day) -> {
                            tvAccreditDateTo.setText(year + "-" + month + "-" + day);
                            curEtpsAgent.accreditDateTo = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateTo));
                        },
                        () -> {
                            tvAccreditDateTo.setText("");
                            curEtpsAgent.accreditDateTo = "";
                        },
                        "2100-12-31"));


        // Checks run in a fixed order and stop at the first failure, so only one message is shown
        // at a time. Required fields come first, then the period is checked against itself and
        // against today.
        tvNext.setOnClickListener(v -> {
            if (TextUtils.isEmpty(curEtpsAgent.agentName)) {
                ToastUtil.showShort("请输入委托代理人姓名");
                return;
            }
            if (curEtpsAgent.cetfTypeId == null) {
                ToastUtil.showShort("请选择证件类型");
                return;
            }
            if (TextUtils.isEmpty(curEtpsAgent.cetfId)) {
                ToastUtil.showShort("请输入证件号码");
                return;
            }
            if (TextUtils.isEmpty(curEtpsAgent.mobilePhone)) {
                ToastUtil.showShort("请输入联系方式");
                return;
            }
            if(TextUtils.isEmpty(curEtpsAgent.accreditDateFrom)) {
                ToastUtil.showShort("请选择委托期限自时间");
                return;
            }
            if(TextUtils.isEmpty(curEtpsAgent.accreditDateTo)) {
                ToastUtil.showShort("请选择委托期限至时间");
                return;
            }

            // The from-date and to-date are compared, and failure means the end of the period is
            // earlier than its start. The two date checks pass different boolean flags to
            // validateStartEndDate.
            if (!ViewHelper.validateStartEndDate(curEtpsAgent.accreditDateFrom, curEtpsAgent.accreditDateTo, false)) {
                ToastUtil.showShort("委托期限至时间不能小于委托期限自时间");
                return;
            }

            // Compares today's date with the end of the period, so a period that has already ended
            // is rejected.
            if (!ViewHelper.validateStartEndDate(ViewHelper.getToday(), curEtpsAgent.accreditDateTo, true)) {
                ToastUtil.showShort("委托期限至时间不能小于当前时间");
                return;
            }

            // Requires etpsCompanyRepeal to be set; a missing etpsAgent is created here. Only
            // updateGetCompanyInfoSuccess assigns the field, and only after a non-null,
            // not-yet-repealed result.
            if (etpsCompanyRepeal == null) {
                ToastUtil.showShort("获取企业基本信息失败");
                return;
            }
            if (etpsCompanyRepeal.etpsAgent == null) {
                etpsCompanyRepeal.etpsAgent = new EtpsAgent();
            }
            // Copies field by field into the existing etpsAgent, so any other fields the loaded
            // agent carries are kept. The same record object is then passed on to the next step.
            etpsCompanyRepeal.etpsAgent.agentName = curEtpsAgent.agentName;
            etpsCompanyRepeal.etpsAgent.cetfTypeId = curEtpsAgent.cetfTypeId;
            etpsCompanyRepeal.etpsAgent.cetfId = curEtpsAgent.cetfId;
            etpsCompanyRepeal.etpsAgent.mobilePhone = curEtpsAgent.mobilePhone;
            etpsCompanyRepeal.etpsAgent.accreditDateFrom = curEtpsAgent.accreditDateFrom;
            etpsCompanyRepeal.etpsAgent.accreditDateTo = curEtpsAgent.accreditDateTo;
            NavigatorUtil.navigateToRepealClearGroup(etpsCompanyRepeal);
        });

    }

    @Override
    protected void loadData() {
        // A positive appId means an existing application, so the repeal record is fetched by appId
        // and companyType. Zero or a negative value queries by etpsId with businessType REPEAL.
        // For example, appId 0 calls requestGetCompanyInfo, and appId 5 calls
        // requestGetCompanyRepeal. The two branches take the real user id from different sources.
        showLoading();
        if(appId <= 0) {
            EtpsCompanyInfoRequest queryObject = new EtpsCompanyInfoRequest();
            queryObject.etpsId = etpsId;
            queryObject.realUserId = UserHelper.getRealUserId();
            queryObject.businessType = "REPEAL";
            getPresenter().requestGetCompanyInfo(queryObject);
        } else {
            EtpsCompanyInfoRequest queryObject = new EtpsCompanyInfoRequest();
            queryObject.realUserId = AppContext.getUser_2().realUserId;
            queryObject.appId = appId;
            queryObject.etpsId = etpsId;
            queryObject.companyType = companyType;
            getPresenter().requestGetCompanyRepeal(queryObject);
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_agent;
    }

    @Override
    protected RepealContract.RepealPresenter createPresenter() {
        return new RepealPresenter();
    }


    /**
     * A null result or one already marked hasRepealed only shows a message and leaves the stored
     * record untouched. The form stays empty and the tvNext check blocks navigation.
     */
    @Override
    public void updateGetCompanyInfoSuccess(EtpsCompanyRepeal etpsCompanyRepeal) {
        if(etpsCompanyRepeal == null) {
            ToastUtil.showShort("获取企业基本信息失败");
            return;
        }

        if(etpsCompanyRepeal.hasRepealed) {
            ToastUtil.showShort("该企业已提交过注销申请,不能再次进行注销登记");
            return;
        }

        this.etpsCompanyRepeal = etpsCompanyRepeal;
        EtpsAgent etpsAgent = etpsCompanyRepeal.etpsAgent;
        if(etpsAgent != null) {
            etAgentName.setText(etpsAgent.agentName);
            if(etpsAgent.cetfTypeId != null) {
                // Shows the name of the matching dictionary entry. If no entry matches, the label
                // and preselection are unchanged, but curEtpsAgent.cetfTypeId below still takes
                // the loaded id.
                for (DictValue cetfType : cetfTypeData) {
                    if (cetfType.id == etpsAgent.cetfTypeId) {
                        curCetfTypeId = cetfType.id;
                        tvCetfType.setText(cetfType.name);
                        break;
                    }
                }
            }
            etCetfId.setText(etpsAgent.cetfId);
            etMobilePhone.setText(etpsAgent.mobilePhone);
            // The labels show formatDate output, while curEtpsAgent keeps the raw loaded dates.
            // The later date checks therefore see the stored strings, not the label text.
            tvAccreditDateFrom.setText(ViewHelper.formatDate(etpsAgent.accreditDateFrom));
            tvAccreditDateTo.setText(ViewHelper.formatDate(etpsAgent.accreditDateTo));
            // Setting the EditText texts above already fires their watchers. These assignments
            // also cover the type and the two dates, which have no watchers.
            curEtpsAgent.agentName = etpsAgent.agentName;
            curEtpsAgent.cetfTypeId = etpsAgent.cetfTypeId;
            curEtpsAgent.cetfId = etpsAgent.cetfId;
            curEtpsAgent.mobilePhone = etpsAgent.mobilePhone;
            curEtpsAgent.accreditDateFrom = etpsAgent.accreditDateFrom;
            curEtpsAgent.accreditDateTo = etpsAgent.accreditDateTo;
        }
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
    public void showFailed(int errCode, String errMsg) {
        // The message text is shown as a short toast.
        ToastUtil.showShort(errMsg);
    }

}
