/*
 * Builds a form for an EtpsAgent (name, certificate type and number, phone, and optionally how a
 * license is received) and passes it, with the enterprise record loaded at start, to
 * ChangeMainFragment. initData asks the presenter for that record by pid, and getPbInfoSuccess
 * stores it as the "before" record and its clone as the "after" record. Two radio groups decide
 * which rows are visible and set the isRbFirst and isRbNext flags. Three selection dialogs fill
 * the current certificate type, receive type and recipient type. The Next handler reads the flags
 * to decide how much to check and which agent fields to fill before it navigates.
 */
package com.yc.aic.ui.individual.change;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.ChangeContact;
import com.yc.aic.mvp.presenter.ChangeContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.logout.LogoutQuery;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

public class MandataryFragment extends BaseFragment<ChangeContact.IChangeContactPresenter> implements ChangeContact.IChangeContactView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.rbNoForMa)
    AppCompatRadioButton rbNoForMa;
    @BindView(R.id.rbYesForMa)
    AppCompatRadioButton rbYesForMa;
    @BindView(R.id.rgMandatary)
    RadioGroup rgMandatary;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    @BindView(R.id.rlCertid)
    RelativeLayout rlCertid;
    @BindView(R.id.etCetfId)
    TextView etCetfId;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.rlLicense)
    RelativeLayout rlLicense;
    @BindView(R.id.rgReceiveLicense)
    RadioGroup rgReceiveLicense;
    @BindView(R.id.rbNo)
    AppCompatRadioButton rbNo;
    @BindView(R.id.rbYes)
    AppCompatRadioButton rbYes;
    @BindView(R.id.rlReceiveType)
    RelativeLayout rlReceiveType;
    @BindView(R.id.tvLicenAcceptType)
    TextView tvLicenAcceptType;
    @BindView(R.id.rlReceivePerson)
    RelativeLayout rlReceivePerson;
    @BindView(R.id.tvPecipientType)
    TextView tvPecipientType;
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.etPecipientAddress)
    EditText etPecipientAddress;
    @BindView(R.id.rlPostCode)
    RelativeLayout rlPostCode;
    @BindView(R.id.etPostCode)
    EditText etPostCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvPop)
    TextView tvPop;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Both hold labels from PecipientType.getLabel and LicenAcceptType.getLabel for the chosen
     * dialog entry. They stay null until a choice is made, and the Next handler tests them with
     * TextUtils.isEmpty.
     */
    private String curPecipientType;
    private String curReceiveType;
    /**
     * Each id uses -1 for "nothing chosen yet". The value is also passed to showSelectDialog as
     * the current choice, and the Next handler rejects a curCetfTypeId of -1.
     */
    private int curPecipientTypeId = -1;
    private int curReceiveTypeId = -1;
    private EtpsInvididual afterEtpsInvididualChange = new EtpsInvididual();  //变更之后的存对象
    private EtpsInvididual beforeEtpsInvididualChange = new EtpsInvididual();  //变更之前的存对象
    /**
     * Certificate type entries from DataProvider, loaded in initData and offered by the rlCetfType
     * dialog.
     */
    private ArrayList<DictValue> cetfTypeData;

    private String curCetfType;
    private int curCetfTypeId = -1;

    /**
     * isRbFirst is true while rbYesForMa is checked, and isRbNext is true while rbYes is checked.
     * isRbNext is only read inside the isRbFirst branch of the Next handler.
     */
    private boolean isRbFirst = false;
    private boolean isRbNext = false;
    private String pid;

    /**
     * Packs pid, traname and name into the arguments bundle; within this class, initData reads
     * back only pid.
     */
    public static MandataryFragment newInstance(String pid, String traname, String name) {
        MandataryFragment fragment = new MandataryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pid", pid);
        arguments.putString("traname", traname);
        arguments.putString("name", name);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected ChangeContact.IChangeContactPresenter createPresenter() {
        return new ChangeContactPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The progress bar stays visible until getPbInfoSuccess hides it.
        showLoading();
        cetfTypeData = DataProvider.getCetfTypeData();
        pid = getArguments().getString("pid");
        //获取企业相关信息
        RegNo regNo = new RegNo();
        // The request carries the pid as pripid and the fixed business type "CHANGE".
        regNo.pripid = pid;
        regNo.businessType = "CHANGE";
        getPresenter().getPbInfo(regNo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mandatary;
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("被委托人信息");
        // Choosing rbYesForMa shows the agent rows. Any other choice hides them, clears both flags
        // and forces the license group back to rbNo.
        rgMandatary.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbYesForMa) {
                setHideToMandatary(true);
                isRbFirst = true;
            } else {
                isRbNext = isRbFirst = false;
                setHideToMandatary(false);
                // If rbNo was not already checked, checking it fires the rgReceiveLicense
                // listener, which also clears isRbNext and hides rlReceiveType. The explicit call
                // below covers the case where rbNo was already checked and no change event fires.
                rbNo.setChecked(true);
                setHideToLicense(false);
            }
        });
        rgReceiveLicense.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbYes) {
                setHideToLicense(true);
                isRbNext = true;
            } else {
                isRbNext = false;
                setHideToLicense(false);
            }
        });

        // Stores the chosen certificate type's id, used for validation and to preselect the entry
        // when the dialog reopens, and its name, which later goes into the agent's cetfType.
        rlCetfType.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                    curCetfTypeId = value.id;
                    tvCetfType.setText(value.name);
                    curCetfType = value.name;
                    Log.e("devlog", curCetfTypeId + "-");
                }));

        rlReceiveType.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择执照领取方式", curReceiveTypeId, DataProvider.getReceiveTypeData(), value -> {
                    curReceiveTypeId = value.id;
                    curReceiveType = LicenAcceptType.getLabel(value.name);
                    tvLicenAcceptType.setText(value.name);
                    Log.e("devlog", curReceiveTypeId + curReceiveType);
                    // Only the entry whose id equals LicenAcceptType.express.getId() reveals the
                    // recipient, address and postcode rows; any other entry hides them.
                    if (value.id == LicenAcceptType.express.getId()) {
                        showPecipientLayout(true);
                    } else {
                        showPecipientLayout(false);
                    }
                }));

        // Stores the recipient id for preselection and its label, which the express path requires
        // and copies into pecipientType.
        rlReceivePerson.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择收件人", curPecipientTypeId, DataProvider.getPecipientTypeData(), value -> {
                    curPecipientTypeId = value.id;
                    curPecipientType = PecipientType.getLabel(value.name);
                    tvPecipientType.setText(value.name);
                    Log.e("devlog", curPecipientType);
                }));

        tvPop.setOnClickListener(view -> {
            pop();
        });

        // Checks run top to bottom and stop at the first failing field with a toast, so each tap
        // shows at most one message. There are three outcomes. With isRbFirst false, an empty
        // EtpsAgent is stored. With an agent but no license, only identity and phone are stored.
        // With a license, the receive type decides whether recipient details are also required.
        tvNext.setOnClickListener(view -> {
            if (isRbFirst) {
                String str_name = ViewHelper.getText(etName);
                if (TextUtils.isEmpty(str_name)) {
                    ToastUtil.showShort("请输入被委托人姓名");
                    return;
                }
                if (curCetfTypeId == -1) {
                    ToastUtil.showShort("请选择证件类型");
                    return;
                }
                String cetfId = ViewHelper.getText(etCetfId);
                if (TextUtils.isEmpty(cetfId)) {
                    ToastUtil.showShort("请输入证件号码");
                    return;
                }
                // For certificate type id 200001, the number must also pass
                // ViewHelper.checkIdCard; other types only need a non-empty number.
                if (curCetfTypeId == 200001) {
                    if (!ViewHelper.checkIdCard(cetfId)) {
                        ToastUtil.showShort("身份证号码不正确");
                        return;
                    }
                }
                String str_phone = ViewHelper.getText(etPhone);
                if (TextUtils.isEmpty(str_phone)) {
                    ToastUtil.showShort("请输入联系电话");
                    return;
                }
                // The same string is later stored in both telephone and mobilePhone.
                if (!RegexUtil.checkPhone(str_phone)) {
                    ToastUtil.showShort("手机号码不正确");
                    return;
                }
                if (isRbNext) {
                    if (TextUtils.isEmpty(curReceiveType)) {
                        ToastUtil.showShort("请选择执照领取方式");
                        return;
                    }
                    // Only a label equal to LicenAcceptType.window.name() skips the recipient
                    // fields. Every other receive type falls to the else branch and must have a
                    // recipient, address and postcode. For example, with window chosen the agent
                    // gets licenAcceptType but no pecipientType, postcode or pecipientAddress.
                    if (TextUtils.equals(curReceiveType, LicenAcceptType.window.name())) {
                        // A new EtpsAgent is created on each successful tap, so fields from an
                        // earlier pass, such as a postcode from an express attempt, do not linger
                        // in the after record.
                        afterEtpsInvididualChange.etpsAgent = new EtpsAgent();
                        afterEtpsInvididualChange.etpsAgent.agentName = str_name;
                        afterEtpsInvididualChange.etpsAgent.isWrite = true;
                        afterEtpsInvididualChange.etpsAgent.cetfType = curCetfType;
                        afterEtpsInvididualChange.etpsAgent.cetfTypeId = curCetfTypeId;
                        afterEtpsInvididualChange.etpsAgent.cetfId = cetfId;
                        afterEtpsInvididualChange.etpsAgent.telephone = str_phone;
                        afterEtpsInvididualChange.etpsAgent.mobilePhone = str_phone;
                        afterEtpsInvididualChange.etpsAgent.licenAcceptType = curReceiveType;
                        NavigatorUtil.navigate(ChangeMainFragment.newInstance(beforeEtpsInvididualChange, afterEtpsInvididualChange, pid));
                    } else {
                        if (TextUtils.isEmpty(curPecipientType)) {
                            ToastUtil.showShort("请选择收件人");
                            return;
                        }
                        String address = ViewHelper.getText(etPecipientAddress);
                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.showShort("请填写地址");
                            return;
                        }
                        String code = ViewHelper.getText(etPostCode);
                        if (TextUtils.isEmpty(code)) {
                            ToastUtil.showShort("请填写邮编");
                            return;
                        }
                        afterEtpsInvididualChange.etpsAgent = new EtpsAgent();
                        afterEtpsInvididualChange.etpsAgent.agentName = str_name;
                        afterEtpsInvididualChange.etpsAgent.isWrite = true;
                        afterEtpsInvididualChange.etpsAgent.cetfType = curCetfType;
                        afterEtpsInvididualChange.etpsAgent.cetfTypeId = curCetfTypeId;
                        afterEtpsInvididualChange.etpsAgent.cetfId = cetfId;
                        afterEtpsInvididualChange.etpsAgent.telephone = str_phone;
                        afterEtpsInvididualChange.etpsAgent.mobilePhone = str_phone;
                        afterEtpsInvididualChange.etpsAgent.licenAcceptType = curReceiveType;
                        afterEtpsInvididualChange.etpsAgent.pecipientType = curPecipientType;
                        afterEtpsInvididualChange.etpsAgent.postcode = code;
                        afterEtpsInvididualChange.etpsAgent.pecipientAddress = address;
                        NavigatorUtil.navigate(ChangeMainFragment.newInstance(beforeEtpsInvididualChange, afterEtpsInvididualChange, pid));
                    }
                } else {
                    // Agent without a license: licenAcceptType and the recipient fields stay unset
                    // on the new EtpsAgent.
                    afterEtpsInvididualChange.etpsAgent = new EtpsAgent();
                    afterEtpsInvididualChange.etpsAgent.isWrite = true;
                    afterEtpsInvididualChange.etpsAgent.agentName = str_name;
                    afterEtpsInvididualChange.etpsAgent.cetfType = curCetfType;
                    afterEtpsInvididualChange.etpsAgent.cetfTypeId = curCetfTypeId;
                    afterEtpsInvididualChange.etpsAgent.cetfId = cetfId;
                    afterEtpsInvididualChange.etpsAgent.telephone = str_phone;
                    afterEtpsInvididualChange.etpsAgent.mobilePhone = str_phone;
                    NavigatorUtil.navigate(ChangeMainFragment.newInstance(beforeEtpsInvididualChange, afterEtpsInvididualChange, pid));
                }
            } else {
                // With no agent chosen, an empty EtpsAgent replaces any earlier one, and no field
                // checks run.
                afterEtpsInvididualChange.etpsAgent = new EtpsAgent();
                NavigatorUtil.navigate(ChangeMainFragment.newInstance(beforeEtpsInvididualChange, afterEtpsInvididualChange, pid));
            }
        });
    }

    /**
     * Shows or hides the five agent rows together. rlLicense is one of them, so hiding the agent
     * also hides the license choice.
     */
    private void setHideToMandatary(boolean status) {
        if (status) {
            rlName.setVisibility(View.VISIBLE);
            rlCetfType.setVisibility(View.VISIBLE);
            rlCertid.setVisibility(View.VISIBLE);
            rlPhone.setVisibility(View.VISIBLE);
            rlLicense.setVisibility(View.VISIBLE);
        } else {
            rlName.setVisibility(View.GONE);
            rlCetfType.setVisibility(View.GONE);
            rlCertid.setVisibility(View.GONE);
            rlPhone.setVisibility(View.GONE);
            rlLicense.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles only the receive-type row; the recipient rows are governed separately by
     * showPecipientLayout.
     */
    private void setHideToLicense(boolean status) {
        if (status) {
            rlReceiveType.setVisibility(View.VISIBLE);
        } else {
            rlReceiveType.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the three rows that the express path of the Next handler validates.
     */
    private void showPecipientLayout(boolean status) {
        rlReceivePerson.setVisibility(status ? View.VISIBLE : View.GONE);
        rlPostCode.setVisibility(status ? View.VISIBLE : View.GONE);
        rlReceiveAddress.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void QueryContactSuccess(LogoutQuery info) {

    }

    /**
     * 企业变更申请信息
     */
    @Override
    public void getCompanyChangeNameSuccess(ChangeNameModel resp) {
        //未处理
    }

    /**
     * Stores the returned record as the before state and starts the after state from its clone();
     * the Next handler then only assigns a new etpsAgent on the after object. Until this callback
     * runs, both fields hold the empty objects created at field initialisation.
     */
    @Override
    public void getPbInfoSuccess(EtpsInvididual entSimpPW) {
        hideLoading();
        beforeEtpsInvididualChange = entSimpPW;
        try {
            this.afterEtpsInvididualChange = (EtpsInvididual) beforeEtpsInvididualChange.clone();
        } catch (Exception ex) {
            ex.getStackTrace();
        }
    }

    @Override
    public void updateSendSmsVerifyCode() {

    }

    @Override
    public void updateCheckSmsVerifyCode() {

    }

    @Override
    public void showLoading() {
        // Called from initData before the request is sent.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
