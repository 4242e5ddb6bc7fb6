package com.yc.aic.ui.pb;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Agent ("被委托人") step of the individual-business registration, between the authority choice
 * (JustApplyFragment) and the base info (PbBaseInfoFragment). It fills etpsInvididual.etpsAgent
 * and hands the same record on.
 */
public class PbMandataryFragment extends BaseFragment<IPresenter> {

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

    private EtpsInvididual etpsInvididual;
    private ArrayList<DictValue> cetfTypeData;

    /**
     * The cur* values stay null or -1 until picked from a dialog or restored from a saved agent.
     */
    private String curCetfType;
    private int curCetfTypeId = -1;
    private String curReceiveType;
    private int curReceiveTypeId = -1;
    private String curPecipientType;
    private int curPecipientTypeId = -1;

    /**
     * isRbFirst is true while "has an agent" is chosen, isRbNext while the agent picks up the
     * licence. tvNext branches only on these two flags.
     */
    private boolean isRbFirst = false;
    private boolean isRbNext = false;

    public static PbMandataryFragment newInstance(EtpsInvididual etpsInvididual) {
        PbMandataryFragment fragment = new PbMandataryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("etpsInvididual", etpsInvididual);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // Everything here is local; the record is saved by the later steps.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mandatary;
    }

    @Override
    protected void initData() {
        etpsInvididual = (EtpsInvididual) getArguments().getSerializable("etpsInvididual");
        cetfTypeData = DataProvider.getCetfTypeData();
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("被委托人信息");
        // Choosing "no" also checks rbNo, so the licence question is reset with the agent rows.
        rgMandatary.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbYesForMa) {
                setHideToMandatary(true);
                isRbFirst = true;
            } else {
                setHideToMandatary(false);
                rbNo.setChecked(true);
                isRbNext = isRbFirst = false;
                setHideToLicense(false);
            }
        });
        rgReceiveLicense.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rbYes) {
                setHideToLicense(true);
                isRbNext = true;
            } else {
                setHideToLicense(false);
                isRbNext = false;
            }
        });

        rlCetfType.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                    curCetfTypeId = value.id;
                    curCetfType = value.name;
                    tvCetfType.setText(value.name);
                }));
        rlReceiveType.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择执照领取方式", curReceiveTypeId, DataProvider.getReceiveTypeData(), value -> {
                    curReceiveTypeId = value.id;
                    tvLicenAcceptType.setText(value.name);
                    // tvNext compares this with LicenAcceptType.window.name().
                    curReceiveType = LicenAcceptType.getLabel(value.name);
                    // Only express pickup asks for recipient, address and postcode.
                    showPecipientLayout(value.id == LicenAcceptType.express.getId());
                }));
        rlReceivePerson.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择收件人", curPecipientTypeId, DataProvider.getPecipientTypeData(), value -> {
                    curPecipientTypeId = value.id;
                    tvPecipientType.setText(value.name);
                    // Stored as the enum name, "YES" or "NO", like the other individual-business
                    // screens.
                    curPecipientType = value.id == PecipientType.YES.getId()
                            ? PecipientType.YES.name() : PecipientType.NO.name();
                }));

        tvPop.setOnClickListener(view -> pop());

        // Restored before the user can act; the radio listeners above set the flags.
        fillOldData();

        // Checks run in form order; the first failure shows a toast and leaves the record as it
        // was.
        ViewHelper.click(tvNext, view -> {
            if (!isRbFirst) {
                // No agent: an empty agent replaces whatever the record held.
                etpsInvididual.etpsAgent = new EtpsAgent();
                NavigatorUtil.navigate(PbBaseInfoFragment.newInstance(etpsInvididual));
                return;
            }
            String name = ViewHelper.getText(etName);
            if (TextUtils.isEmpty(name)) {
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
            // Only the ID card type (200001) is checked further.
            if (curCetfTypeId == 200001 && !ViewHelper.checkIdCard(cetfId)) {
                ToastUtil.showShort("身份证号码不正确");
                return;
            }
            String phone = ViewHelper.getText(etPhone);
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("请输入联系电话");
                return;
            }
            if (!RegexUtil.checkPhone(phone)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            // Express pickup is the only case that carries recipient, address and postcode.
            boolean isExpress = isRbNext && !TextUtils.equals(curReceiveType, LicenAcceptType.window.name());
            String address = ViewHelper.getText(etPecipientAddress);
            String postCode = ViewHelper.getText(etPostCode);
            if (isRbNext && TextUtils.isEmpty(curReceiveType)) {
                ToastUtil.showShort("请选择执照领取方式");
                return;
            }
            if (isExpress) {
                if (TextUtils.isEmpty(curPecipientType)) {
                    ToastUtil.showShort("请选择收件人");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShort("请填写地址");
                    return;
                }
                if (TextUtils.isEmpty(postCode)) {
                    ToastUtil.showShort("请填写邮编");
                    return;
                }
            }
            // A saved agent is updated in place, so its ids stay with the record.
            if (etpsInvididual.etpsAgent == null) {
                etpsInvididual.etpsAgent = new EtpsAgent();
            }
            EtpsAgent agent = etpsInvididual.etpsAgent;
            agent.isWrite = true;
            agent.agentName = name;
            agent.cetfType = curCetfType;
            agent.cetfTypeId = curCetfTypeId;
            agent.cetfId = cetfId;
            // The one phone input is stored as both telephone and mobilePhone.
            agent.telephone = phone;
            agent.mobilePhone = phone;
            // Fields that do not apply to the chosen pickup are cleared, so a saved value does
            // not outlive a changed choice.
            agent.licenAcceptType = isRbNext ? curReceiveType : null;
            agent.pecipientType = isExpress ? curPecipientType : null;
            agent.pecipientAddress = isExpress ? address : null;
            agent.pecipientPostcode = isExpress ? postCode : null;
            NavigatorUtil.navigate(PbBaseInfoFragment.newInstance(etpsInvididual));
        });
    }

    /**
     * Shows the agent of a saved application. A non-empty agentName is what marks "has an agent".
     */
    private void fillOldData() {
        EtpsAgent agent = etpsInvididual.etpsAgent;
        if (agent == null || TextUtils.isEmpty(agent.agentName)) {
            rbNoForMa.setChecked(true);
            return;
        }
        rbYesForMa.setChecked(true);
        etName.setText(agent.agentName);
        curCetfType = agent.cetfType;
        curCetfTypeId = agent.cetfTypeId == null ? -1 : agent.cetfTypeId;
        tvCetfType.setText(agent.cetfType);
        etCetfId.setText(agent.cetfId);
        etPhone.setText(agent.mobilePhone);
        if (TextUtils.isEmpty(agent.licenAcceptType)) {
            rbNo.setChecked(true);
            return;
        }
        rbYes.setChecked(true);
        curReceiveType = agent.licenAcceptType;
        if (TextUtils.equals(agent.licenAcceptType, LicenAcceptType.window.name())) {
            curReceiveTypeId = LicenAcceptType.window.getId();
            tvLicenAcceptType.setText(LicenAcceptType.window.getTitle());
            showPecipientLayout(false);
        } else {
            curReceiveTypeId = LicenAcceptType.express.getId();
            tvLicenAcceptType.setText(LicenAcceptType.express.getTitle());
            showPecipientLayout(true);
            PecipientType pecipientType = TextUtils.equals(agent.pecipientType, PecipientType.YES.name())
                    ? PecipientType.YES : PecipientType.NO;
            curPecipientType = pecipientType.name();
            curPecipientTypeId = pecipientType.getId();
            tvPecipientType.setText(pecipientType.getTitle());
            etPecipientAddress.setText(agent.pecipientAddress);
            etPostCode.setText(agent.pecipientPostcode);
        }
    }

    /**
     * Shows or hides every agent row together, including the licence pickup question.
     */
    private void setHideToMandatary(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        rlName.setVisibility(visibility);
        rlCetfType.setVisibility(visibility);
        rlCertid.setVisibility(visibility);
        rlPhone.setVisibility(visibility);
        rlLicense.setVisibility(visibility);
    }

    private void setHideToLicense(boolean show) {
        rlReceiveType.setVisibility(show ? View.VISIBLE : View.GONE);
        showPecipientLayout(show && curReceiveTypeId == LicenAcceptType.express.getId());
    }

    private void showPecipientLayout(boolean show) {
        rlReceivePerson.setVisibility(show ? View.VISIBLE : View.GONE);
        rlReceiveAddress.setVisibility(show ? View.VISIBLE : View.GONE);
        rlPostCode.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
