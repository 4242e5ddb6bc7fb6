/*
 * Collects the entrusted agent's details for a simple deregistration and passes the company record
 * on to the next step. initData reads the arguments set by newInstance, and loadData asks the
 * presenter for the company record. getCompanySimpleRepealSuccess stores that record and pre-fills
 * the form. Text watchers, the certificate type dialog and the date pickers keep curEtpsAgent in
 * step with the form while the user edits. The Next button checks curEtpsAgent field by field,
 * copies it into the loaded record's agent and navigates on, so the record must have loaded before
 * Next can succeed.
 */
package com.yc.aic.ui.simplerepeal;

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
import com.yc.aic.model.EtpsCompanySR;
import com.yc.aic.mvp.contract.SimpleRepealContract;
import com.yc.aic.mvp.presenter.SimpleRepealPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.adapter.TextWatcherAdapter;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

/**
 * 委托代理人
 *
 */

public class SRAgentFragment extends BaseFragment<SimpleRepealContract.ISimpleRepealPresenter> implements SimpleRepealContract.ISimpleRepealView {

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
    @BindView(R.id.tvLabel)
    TextView tvLabel;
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
    @BindView(R.id.tvAccreditDateTo)
    TextView tvAccreditDateTo;
    @BindView(R.id.tvAccreditDateFrom)
    TextView tvAccreditDateFrom;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.rlAccreditDateTo)
    RelativeLayout rlAccreditDateTo;
    @BindView(R.id.rlAccreditDateFrom)
    RelativeLayout rlAccreditDateFrom;

    /**
     * etpsId, appId and companyType come from the arguments in initData and go into the request
     * built in loadData.
     */
    private String etpsId;
    private int appId;
    private String companyType;

    /**
     * Company record received in getCompanySimpleRepealSuccess. It stays null until then, and the
     * Next button refuses to continue while it is null.
     */
    private EtpsCompanySR etpsCompanySR;
    /**
     * Working copy of the agent that the form writes to. It is checked and then copied field by
     * field into etpsCompanySR's agent, so edits reach the record only when Next passes every
     * check.
     */
    private EtpsAgent curEtpsAgent;

    /**
     * Certificate type choices shown by the select dialog and searched when a saved type is
     * pre-filled.
     */
    private ArrayList<DictValue> cetfTypeData;

    /**
     * Id passed to the select dialog as the current choice. It is 0 until the user picks a type or
     * a saved type matches a dictionary entry.
     */
    private int curCetfTypeId;

    /**
     * Stores the three values under the keys that initData reads back, so the keys must stay the
     * same in both places.
     */
    public static SRAgentFragment newInstance(String companyType, String etpsId, int appId) {
        SRAgentFragment fragment = new SRAgentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("COMPANY_TYPE", companyType);
        bundle.putString("ETPS_ID", etpsId);
        bundle.putInt("APP_ID", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_repeal_agent;
    }

    @Override
    protected void initData() {
        // Without arguments the screen has nothing to build a request from, so it shows an error
        // and closes itself.
        if (getArguments() == null) {
            ToastUtil.showShort("数据异常");
            pop();
            return;
        }
        companyType = getArguments().getString("COMPANY_TYPE");
        etpsId = getArguments().getString("ETPS_ID");
        appId = getArguments().getInt("APP_ID");

        cetfTypeData = DataProvider.getCetfTypeData();
        // Starts the working agent; the form watchers and getCompanySimpleRepealSuccess fill it in
        // later.
        curEtpsAgent = new EtpsAgent();
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("基本信息");
        initToolbarNav(toolbar);
        // 委托代理人姓名
        etAgentName.addTextChangedListener(new TextWatcherAdapter() {
            // Each change writes the whole current text to the agent, so clearing the field leaves
            // an empty string that the Next check rejects.
            @Override
            public void afterTextChanged(Editable editable) {
                curEtpsAgent.agentName = editable.toString();
            }
        });
        // The dialog opens on curCetfTypeId. Choosing an entry updates the preselection, the
        // agent's type id and the label together.
        rlCetfType.setOnClickListener(view -> ViewHelper.showSelectDialog(getChildFragmentManager(), "请选择证件类型", curCetfTypeId, cetfTypeData, value -> {
            curCetfTypeId = value.id;
            curEtpsAgent.cetfTypeId = value.id;
            tvCetfType.setText(value.name);
        }));
        // 证件号码
        etCetfId.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curEtpsAgent.cetfId = editable.toString();
            }
        });
        // 联系方式
        etMobilePhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                curEtpsAgent.mobilePhone = editable.toString();
            }
        });
        // 委托代理人期限自
        rlAccreditDateFrom.setOnClickListener(view -> {
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateFrom), (year, month, day) -> {
                // The label is written first because the stored value is built from it: the picked
                // parts are joined with hyphens, and fixFullTime turns the label text into the
                // value kept on the agent.
                tvAccreditDateFrom.setText(year + "-" + month + "-" + day);
                curEtpsAgent.accreditDateFrom = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateFrom));
            }, () -> {
                tvAccreditDateFrom.setText("");
                curEtpsAgent.accreditDateFrom = "";
            }, "2100-12-31");
        });
        // 委托代理人期限至
        rlAccreditDateTo.setOnClickListener(view -> {
            // Same flow as the start date, but it writes accreditDateTo.
            ViewHelper.showTimePickerDialog(getActivity(), ViewHelper.getText(tvAccreditDateTo), (year, month, day) -> {
                tvAccreditDateTo.setText(year + "-" + month + "-" + day);
                curEtpsAgent.accreditDateTo = ViewHelper.fixFullTime(ViewHelper.getText(tvAccreditDateTo));
            }, () -> {
                tvAccreditDateTo.setText("");
                curEtpsAgent.accreditDateTo = "";
            }, "2100-12-31");
        });
        // 下一步
        tvNext.setOnClickListener(view -> {
            // Checks run in form order and stop at the first failure with its own message, so the
            // user is told about one field at a time.
            if (TextUtils.isEmpty(curEtpsAgent.agentName)) {
                ToastUtil.showShort("请输入委托代理人姓名");
                return;
            }
            // The type has no text field; only the select dialog or pre-filling from the loaded
            // record sets it.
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
            if (TextUtils.isEmpty(curEtpsAgent.accreditDateFrom)) {
                ToastUtil.showShort("请选择委托期限自时间");
                return;
            }
            // Both dates must be present before the range checks below, which compare them with
            // each other and with today.
            if (TextUtils.isEmpty(curEtpsAgent.accreditDateTo)) {
                ToastUtil.showShort("请选择委托期限至时间");
                return;
            }

            //时间校验1：委托期限自不能大于委托期限至
            if (!ViewHelper.validateStartEndDate(curEtpsAgent.accreditDateFrom, curEtpsAgent.accreditDateTo, false)) {
                ToastUtil.showShort("委托期限至时间不能小于委托期限自时间");
                return;
            }
            //时间校验2：委托期限至不能小于当前日期
            if (!ViewHelper.validateStartEndDate(ViewHelper.getToday(), curEtpsAgent.accreditDateTo, true)) {
                ToastUtil.showShort("委托期限至时间不能小于当前时间");
                return;
            }

            // Requires etpsCompanySR to be set by getCompanySimpleRepealSuccess; a missing agent is
            // created here. Fields are copied one by one, so other agent fields held in the loaded
            // record are kept.
            if (etpsCompanySR == null) {
                ToastUtil.showShort("获取企业基本信息失败");
                return;
            }
            if (etpsCompanySR.etpsAgent == null) {
                etpsCompanySR.etpsAgent = new EtpsAgent();
            }
            etpsCompanySR.etpsAgent.agentName = curEtpsAgent.agentName;
            etpsCompanySR.etpsAgent.cetfTypeId = curEtpsAgent.cetfTypeId;
            etpsCompanySR.etpsAgent.cetfId = curEtpsAgent.cetfId;
            etpsCompanySR.etpsAgent.mobilePhone = curEtpsAgent.mobilePhone;
            etpsCompanySR.etpsAgent.accreditDateFrom = curEtpsAgent.accreditDateFrom;
            etpsCompanySR.etpsAgent.accreditDateTo = curEtpsAgent.accreditDateTo;

            // The record, with the agent just copied in, is the only thing handed on.
            NavigatorUtil.navigateToSimpleRepeal(etpsCompanySR);
        });
    }

    @Override
    protected void loadData() {
        // Shown before either request is sent.
        showLoading();
        // With a positive appId, the request carries that id and goes to getCompanySimpleRepeal.
        // With 0 or less, it carries the SIMPLE_REPEAL business type and goes to
        // requestGetCompanyInfo.
        if (appId <= 0) {
            EtpsCompanyInfoRequest request = new EtpsCompanyInfoRequest();
            request.etpsId = etpsId;
            request.realUserId = UserHelper.getRealUserId();
            request.companyType = companyType;
            request.businessType = "SIMPLE_REPEAL";
            getPresenter().requestGetCompanyInfo(request);
        } else {
            EtpsCompanyInfoRequest request = new EtpsCompanyInfoRequest();
            // This branch reads the user id from AppContext, while the other branch reads it from
            // UserHelper.
            request.realUserId = AppContext.getUser_2().realUserId;
            request.appId = appId;
            request.etpsId = etpsId;
            request.companyType = companyType;
            getPresenter().getCompanySimpleRepeal(request);
        }
    }

    @Override
    protected SimpleRepealPresenter createPresenter() {
        return new SimpleRepealPresenter();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * The error type is ignored; only the message is shown.
     */
    @Override
    public void showFailed(int type, String errorMsg) {
        ToastUtil.showShort(errorMsg);
    }

    /**
     * Within this class the record is stored only here, and only when it is non-null and not yet
     * repealed. In both rejected cases etpsCompanySR keeps its previous value, so after a first
     * load Next keeps showing the load failure.
     */
    @Override
    public void getCompanySimpleRepealSuccess(EtpsCompanySR etpsCompanySR) {
        if (etpsCompanySR == null) {
            ToastUtil.showShort("获取企业基本信息失败");
            return;
        }
        if (etpsCompanySR.hasRepealed) {
            ToastUtil.showShort("该企业已提交过注销申请,不能再次进行注销登记");
            return;
        }
        this.etpsCompanySR = etpsCompanySR;
        // Without a saved agent the form stays as it is for the user to fill in.
        EtpsAgent etpsAgent = etpsCompanySR.etpsAgent;
        if (etpsAgent != null) {
            // Setting the edit texts also fires their watchers, which write the same values into
            // curEtpsAgent. The explicit copy below also covers the type and the dates, which have
            // no watcher.
            etAgentName.setText(etpsAgent.agentName);
            if (etpsAgent.cetfTypeId != null) {
                // The first dictionary entry with the saved id sets the dialog preselection and
                // the label. If none matches, the label stays unchanged, but the agent still keeps
                // the saved id.
                for (DictValue value : cetfTypeData) {
                    if (value.id == etpsAgent.cetfTypeId) {
                        curCetfTypeId = value.id;
                        tvCetfType.setText(value.name);
                        break;
                    }
                }
            }
            etCetfId.setText(etpsAgent.cetfId);
            etMobilePhone.setText(etpsAgent.mobilePhone);
            // The labels show formatDate output while curEtpsAgent keeps the values as received,
            // so the two may differ in form until the user picks a new date.
            tvAccreditDateFrom.setText(ViewHelper.formatDate(etpsAgent.accreditDateFrom));
            tvAccreditDateTo.setText(ViewHelper.formatDate(etpsAgent.accreditDateTo));

            curEtpsAgent.agentName = etpsAgent.agentName;
            curEtpsAgent.cetfTypeId = etpsAgent.cetfTypeId;
            curEtpsAgent.cetfId = etpsAgent.cetfId;
            curEtpsAgent.mobilePhone = etpsAgent.mobilePhone;
            curEtpsAgent.accreditDateFrom = etpsAgent.accreditDateFrom;
            curEtpsAgent.accreditDateTo = etpsAgent.accreditDateTo;
        }
    }
}
