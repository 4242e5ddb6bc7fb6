/*
 * Collects the optional agent details for a logout application and hands them to
 * LogoutInfoFragment. initData builds an EtpsPbLogout from the fragment arguments and, when id is
 * positive, asks the presenter for earlier data. getPbLogoutInfoSuccess then replaces that object,
 * and fillBeforeData redraws the form from it. Two radio groups decide which rows are visible and
 * set the isRbFirst and isRbNext flags, while the selection dialogs record chosen dictionary ids
 * and labels in the cur* fields. The next button reads those flags and fields, validates them in a
 * fixed order, copies the result into curEptsPbLogout.etpsAgent and navigates on.
 */
package com.yc.aic.ui.individual.logout;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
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
import com.yc.aic.model.PageList;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.LogoutContact;
import com.yc.aic.mvp.presenter.LogoutContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;

/**
 * The presenter comes from createPresenter. Of the view callbacks, getPbLogoutInfoSuccess is the
 * one that changes the form.
 */
public class LogoutMandataryFragment extends BaseFragment<LogoutContact.ILogoutContactPresenter> implements LogoutContact.ILogoutContactView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * pid, traname and name are only copied into the base info in initData; pid is stored there as
     * pripId.
     */
    private String pid;
    private String traname;
    private String name;
    /**
     * A positive id means earlier data should be loaded through getOldDataOfLogout; zero or a
     * negative value skips loading.
     */
    private int id;

    //是否有投资人被委托
    @BindView(R.id.rbNoForMa)
    AppCompatRadioButton rbNoForMa;
    @BindView(R.id.rbYesForMa)
    AppCompatRadioButton rbYesForMa;
    @BindView(R.id.rgMandatary)
    RadioGroup rgMandatary;

    //投资人被委托人姓名
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.etName)
    EditText etName;
    //证件类型
    @BindView(R.id.rlCetfType)
    RelativeLayout rlCetfType;
    @BindView(R.id.tvCetfType)
    TextView tvCetfType;
    //证件号码
    @BindView(R.id.rlCertid)
    RelativeLayout rlCertid;
    @BindView(R.id.etCetfId)
    TextView etCetfId;
    //联系电话
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.etPhone)
    EditText etPhone;

    //执照领取方式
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
    //如果领取方式为快递 加载所需布局
    //收件人
    @BindView(R.id.rlReceivePerson)
    RelativeLayout rlReceivePerson;
    @BindView(R.id.tvPecipientType)
    TextView tvPecipientType;
    //收件地址
    @BindView(R.id.rlReceiveAddress)
    RelativeLayout rlReceiveAddress;
    @BindView(R.id.etPecipientAddress)
    EditText etPecipientAddress;
    //收件地址邮编
    @BindView(R.id.rlPostCode)
    RelativeLayout rlPostCode;
    @BindView(R.id.etPostCode)
    EditText etPostCode;


    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Each dialog choice is kept as a label/id pair; an id of -1 means nothing has been picked
     * yet, and the next button relies on that for the certificate type check.
     */
    private String curPecipientType;
    private int curPecipientTypeId = -1;
    /**
     * Holds the string returned by LicenAcceptType.getLabel, or an enum name when restored, rather
     * than the shown text; it stays null until a receive type is picked or restored.
     */
    private String curReceiveType;
    private int curReceiveTypeId = -1;
    private String curCetfType;
    private int curCetfTypeId = -1;
    private ArrayList<DictValue> cetfTypeData;

    /**
     * This object is passed to LogoutInfoFragment. It is replaced wholesale when earlier data
     * arrives, so from then on its base info comes only from the loaded object.
     */
    private EtpsPbLogout curEptsPbLogout;
    private EtpsAgent etpsAgent;

    /**
     * initData reads the arguments back by these same four keys. An absent id reads as 0 through
     * Bundle.getInt, so no earlier data is loaded.
     */
    public static LogoutMandataryFragment newInstance(String pid, String traname, String name, int id) {
        LogoutMandataryFragment fragment = new LogoutMandataryFragment();
        Bundle args = new Bundle();
        args.putString("pid", pid);
        args.putString("traname", traname);
        args.putString("name", name);
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LogoutContact.ILogoutContactPresenter createPresenter() {
        return new LogoutContactPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mandatary;
    }

    @Override
    protected void initData() {
        super.initData();
        cetfTypeData = DataProvider.getCetfTypeData();
        curEptsPbLogout = new EtpsPbLogout();
        etpsAgent = new EtpsAgent();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        id = getArguments().getInt("id");
        pid = getArguments().getString("pid");
        traname = getArguments().getString("traname");
        name = getArguments().getString("name");
        curEptsPbLogout.etpsPbBaseinfo = new EtpsPbBaseInfo();
        curEptsPbLogout.etpsPbBaseinfo.traname = traname;
        curEptsPbLogout.etpsPbBaseinfo.name = name;
        curEptsPbLogout.etpsPbBaseinfo.pripId = pid;
        // Only a positive id triggers the presenter request. The form is filled later by the
        // getPbLogoutInfoSuccess callback.
        if (id > 0) {
            RegNo regNo = new RegNo();
            regNo.id = id;
            getPresenter().getOldDataOfLogout(regNo);
        }
    }

    @Override
    protected void initView() {
        initToolbarNav(toolbar);
        toolbarTitle.setText("被委托人信息");
        //是否有投资人被委托 radiogroup
        rgMandatary.setOnCheckedChangeListener((radioGroup, i) -> {
            // Yes shows the agent rows and sets isRbFirst. Any other checked id, including the no
            // button, hides those rows, forces the licence answer back to no, clears both flags
            // and hides the receive-type row, so no licence fields are collected.
            if (i == R.id.rbYesForMa) {
                setHideToMandatary(true);
                isRbFirst = true;
            } else {
                //否
                setHideToMandatary(false);
                // If rbNo was not already checked, this also fires the licence group's listener,
                // which repeats the hide and clears isRbNext.
                rbNo.setChecked(true);
                isRbNext = false;
                isRbFirst = false;
                setHideToLicense(false);
            }
        });
        //执照领取方式
        rgReceiveLicense.setOnCheckedChangeListener((radioGroup, i) -> {
            // Yes shows the receive-type row and sets isRbNext, so the next button validates
            // licence delivery; no hides that row and clears the flag.
            if (i == R.id.rbYes) {
                setHideToLicense(true);
                isRbNext = true;
            } else {
                //否
                setHideToLicense(false);
                isRbNext = false;
            }
        });
        //下一步
        ViewHelper.click(tvNext, view -> {
            ToastUtil.showShort("hhh");
        });
        //证件类型
        rlCetfType.setOnClickListener(view ->
                ViewHelper.showSelectDialog(getChildFragmentManager(), "选择证件类型", curCetfTypeId, cetfTypeData, value -> {
                    curCetfTypeId = value.id;
                    curCetfType = value.name;
                    tvCetfType.setText(value.name);
                }));
        //执照领取方式
        rlReceiveType.setOnClickListener(view -> {
            // curReceiveType takes what LicenAcceptType.getLabel returns for the picked name, and
            // the next button later compares it with LicenAcceptType.window.name(). Picking
            // express shows the recipient, address and postcode rows; any other choice hides them.
            ViewHelper.showSelectDialog(getChildFragmentManager(), "选择执照领取方式", curReceiveTypeId, DataProvider.getReceiveTypeData(), value -> {
                curReceiveTypeId = value.id;
                tvLicenAcceptType.setText(value.name);
                curReceiveType = LicenAcceptType.getLabel(value.name);
                if (value.id == LicenAcceptType.express.getId()) {
                    showPecipientLayout(true);
                } else {
                    showPecipientLayout(false);
                }
            });
        });
        //收件人
        rlReceivePerson.setOnClickListener(view -> ViewHelper.showSelectDialog(getChildFragmentManager(),
                "选择收件人", curPecipientTypeId, DataProvider.getPecipientTypeData(), value -> {
                    // The recipient is stored as the string YES when the picked id equals
                    // PecipientType.YES's id, and as NO for any other id; fillBeforeData reads the
                    // same two strings back.
                    curPecipientTypeId = value.id;
                    tvPecipientType.setText(value.name);
                    if (value.id == PecipientType.YES.getId()) {
                        curPecipientType = "YES";
                    } else {
                        curPecipientType = "NO";
                    }
                }));


        //下一步
        ViewHelper.click(tvNext, view -> {
            //如果有人被委托
            if (isRbFirst) {
                // Validation runs top to bottom and returns at the first failure with a toast, so
                // each tap shows at most one message. The order is name, certificate type (an id
                // of -1 means none picked), certificate number, then phone.
                String name = ViewHelper.getText(etName);
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort("请输入被委托人姓名");
                    return;
                }
                if (curCetfTypeId == -1) {
                    ToastUtil.showShort("请选择证件类型");
                    return;
                }
                String cetfNum = ViewHelper.getText(etCetfId);
                if (TextUtils.isEmpty(cetfNum)) {
                    ToastUtil.showShort("请输入证件号码");
                    return;
                }
                //校验身份证号码
                if (curCetfTypeId == 200001) {
                    // Only certificate type id 200001 gets the ViewHelper.checkIdCard check; every
                    // other type accepts any non-empty number.
                    if (!ViewHelper.checkIdCard(cetfNum)) {
                        ToastUtil.showShort("身份证号码不正确");
                        return;
                    }
                }
                // The phone must be non-empty and pass RegexUtil.checkPhone. The same value is
                // later written to both telephone and mobilePhone.
                String phone = ViewHelper.getText(etPhone);
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort("请输入联系电话");
                    return;
                }
                if (!RegexUtil.checkPhone(phone)) {
                    ToastUtil.showShort("手机号码不正确");
                    return;
                }
                //如果 执照领取方式为是
                if (isRbNext) {

                    // With licence delivery answered yes, a receive type must have been picked.
                    // Window pickup then needs nothing more, while any other type requires a
                    // recipient, an address and a postcode.
                    if (TextUtils.isEmpty(curReceiveType)) {
                        ToastUtil.showShort("请选择执照领取方式");
                        return;
                    }
                    if (TextUtils.equals(curReceiveType, LicenAcceptType.window.name())) {
                        //领取方式为到登记窗口领取，跳过选择收件人直接进入下一步
                        if (curEptsPbLogout.etpsAgent == null) {
                            // etpsAgent may already hold loaded data; reusing it keeps any fields
                            // this form does not set.
                            curEptsPbLogout.etpsAgent = new EtpsAgent();
                        }
                        curEptsPbLogout.etpsAgent.agentName = name;
                        curEptsPbLogout.etpsAgent.cetfType = curCetfType;
                        curEptsPbLogout.etpsAgent.cetfTypeId = curCetfTypeId;
                        curEptsPbLogout.etpsAgent.cetfId = cetfNum;
                        curEptsPbLogout.etpsAgent.telephone = phone;
                        curEptsPbLogout.etpsAgent.mobilePhone = phone;
                        curEptsPbLogout.etpsAgent.licenAcceptType = curReceiveType;
                        NavigatorUtil.navigate(LogoutInfoFragment.newInstance(curEptsPbLogout));
                    } else {

                        //领取方式为快递
                        if (TextUtils.isEmpty(curPecipientType)) {
                            ToastUtil.showShort("请选择收件人");
                            return;
                        }
                        String addressDetail = ViewHelper.getText(etPecipientAddress);
                        if (TextUtils.isEmpty(addressDetail)) {
                            ToastUtil.showShort("请填写地址");
                            return;
                        }
                        String postCode = ViewHelper.getText(etPostCode);
                        if (TextUtils.isEmpty(postCode)) {
                            ToastUtil.showShort("请填写邮编");
                            return;
                        }
                        if (curEptsPbLogout.etpsAgent == null) {
                            curEptsPbLogout.etpsAgent = new EtpsAgent();
                        }
                        curEptsPbLogout.etpsAgent.agentName = name;
                        curEptsPbLogout.etpsAgent.cetfType = curCetfType;
                        curEptsPbLogout.etpsAgent.cetfTypeId = curCetfTypeId;
                        curEptsPbLogout.etpsAgent.cetfId = cetfNum;
                        curEptsPbLogout.etpsAgent.telephone = phone;
                        curEptsPbLogout.etpsAgent.mobilePhone = phone;
                        curEptsPbLogout.etpsAgent.licenAcceptType = curReceiveType;
                        // pecipientType is the YES/NO string set by the recipient dialog or by
                        // fillBeforeData.
                        curEptsPbLogout.etpsAgent.pecipientType = curPecipientType;
                        curEptsPbLogout.etpsAgent.pecipientPostcode = postCode;
                        curEptsPbLogout.etpsAgent.pecipientAddress = addressDetail;
                        NavigatorUtil.navigate(LogoutInfoFragment.newInstance(curEptsPbLogout));
                    }
                } else {
                    //执照领取方式为 否
                    if (curEptsPbLogout.etpsAgent == null) {
                        curEptsPbLogout.etpsAgent = new EtpsAgent();
                    }
                    curEptsPbLogout.etpsAgent.agentName = name;
                    curEptsPbLogout.etpsAgent.cetfType = curCetfType;
                    curEptsPbLogout.etpsAgent.cetfTypeId = curCetfTypeId;
                    curEptsPbLogout.etpsAgent.cetfId = cetfNum;
                    curEptsPbLogout.etpsAgent.telephone = phone;
                    curEptsPbLogout.etpsAgent.mobilePhone = phone;
                    // With delivery answered no, the delivery and recipient fields are set to null
                    // so values from an earlier save are not passed on.
                    curEptsPbLogout.etpsAgent.licenAcceptType = null;
                    curEptsPbLogout.etpsAgent.pecipientType = null;
                    curEptsPbLogout.etpsAgent.pecipientPostcode = null;
                    curEptsPbLogout.etpsAgent.pecipientAddress = null;
                    NavigatorUtil.navigate(LogoutInfoFragment.newInstance(curEptsPbLogout));
                }
            } else {
                //没有被委托人
                curEptsPbLogout.etpsAgent = new EtpsAgent();
                // Just above, etpsAgent was replaced by an empty EtpsAgent, so any loaded agent
                // details are dropped before LogoutInfoFragment receives the object.
                NavigatorUtil.navigate(LogoutInfoFragment.newInstance(curEptsPbLogout));
            }
        });
    }

    /**
     * isRbFirst mirrors a yes answer for an agent and isRbNext a yes answer for licence delivery.
     * Both are set only inside the radio group listeners, which also fire when fillBeforeData
     * checks buttons, and the next button branches on them.
     */
    private boolean isRbFirst = false;
    private boolean isRbNext = false;

    //投资人被委托 radiogroup 选择是的时候隐藏/显示相应的布局
    private void setHideToMandatary(boolean hide) {
        // true makes the five agent rows VISIBLE; false sets them GONE so they take no space.
        if (hide) {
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

    //执照领取方式隐藏显示
    private void setHideToLicense(boolean hide) {
        // Only the receive-type row is toggled here; the recipient rows are handled by
        // showPecipientLayout.
        if (hide) {
            rlReceiveType.setVisibility(View.VISIBLE);
        } else {
            rlReceiveType.setVisibility(View.GONE);
        }
    }

    //快递寄送时显示收件人
    private void showPecipientLayout(boolean show) {
        // The recipient, postcode and address rows are always shown or hidden together.
        rlReceivePerson.setVisibility(show ? View.VISIBLE : View.GONE);
        rlPostCode.setVisibility(show ? View.VISIBLE : View.GONE);
        rlReceiveAddress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getPbLogoutInfoSuccess(EtpsPbLogout outInfo) {
        // The loaded object replaces the one built in initData, so its etpsPbBaseinfo is what goes
        // forward.
        curEptsPbLogout = outInfo;
        fillBeforeData(curEptsPbLogout);
    }

    private void fillBeforeData(EtpsPbLogout outInfo) {
        // A null etpsAgent leaves the form as it is. A non-empty agentName is what marks an agent
        // as present.
        if (outInfo.etpsAgent != null) {
            if (!TextUtils.isEmpty(outInfo.etpsAgent.agentName)) {
                //选择是 有投资人被委托
                rbYesForMa.setChecked(true);
                rbNoForMa.setChecked(false);
                setHideToMandatary(true);

                etName.setText(outInfo.etpsAgent.agentName);
                // Both the certificate label and its id are restored, so the next button's -1
                // check passes without reopening the dialog.
                tvCetfType.setText(outInfo.etpsAgent.cetfType);
                curCetfType = outInfo.etpsAgent.cetfType;
                curCetfTypeId = outInfo.etpsAgent.cetfTypeId;
                etCetfId.setText(outInfo.etpsAgent.cetfId);
                // The phone is read from mobilePhone, which the next button fills with the same
                // value as telephone.
                etPhone.setText(outInfo.etpsAgent.mobilePhone);
                //判断执照领取方式
                if (!TextUtils.isEmpty(outInfo.etpsAgent.licenAcceptType)) {
                    rbYes.setChecked(true);
                    rbNo.setChecked(false);
                    setHideToLicense(true);
                    //到登记窗口领取
                    if (TextUtils.equals(outInfo.etpsAgent.licenAcceptType, LicenAcceptType.window.name())) {
                        tvLicenAcceptType.setText("到登记窗口领取");
                        curReceiveType = LicenAcceptType.window.name();
                        showPecipientLayout(false);
                    } else {
                        //快递到付领取

                        tvLicenAcceptType.setText("快递到付领取");
                        curReceiveType = LicenAcceptType.express.name();
                        showPecipientLayout(true);

                        // Only the exact string YES maps to the first recipient label. Any other
                        // value, including null, is shown as the second label and stored as NO.
                        if (TextUtils.equals(outInfo.etpsAgent.pecipientType, "YES")) {
                            tvPecipientType.setText("法定代表人");
                            curPecipientType = "YES";
                        } else {
                            tvPecipientType.setText("委托代理人");
                            curPecipientType = "NO";
                        }
                        etPecipientAddress.setText(outInfo.etpsAgent.pecipientAddress);
                        etPostCode.setText(outInfo.etpsAgent.pecipientPostcode);
                    }
                } else {
                    //不领取
                    setHideToLicense(false);
                    // Checking rbNo fires the licence listener, which clears isRbNext if it was
                    // set.
                    rbYes.setChecked(false);
                    rbNo.setChecked(true);
                }

            } else {
                //没有被投资人委托
                rbYesForMa.setChecked(false);
                // Checking rbNoForMa runs the group listener, which clears both flags, checks rbNo
                // and hides the receive-type row.
                rbNoForMa.setChecked(true);
                setHideToMandatary(false);
            }
        }
    }


    @Override
    public void QueryContactSuccess(LogoutQuery curPbLogoutQuery) {

    }

    @Override
    public void updateDictValues(PageList<DictValue> pageList, int type) {

    }

    @Override
    public void updateSendSmsVerifyCode() {

    }

    @Override
    public void updateCheckSmsVerifyCode() {

    }

    @Override
    public void getPbInfoSuccess(EtpsPbLogout outInfo) {

    }
}
