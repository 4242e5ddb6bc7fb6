/*
 * Checks that the user is the registered contact of an enterprise before a change can begin. Query
 * sends the entered credit code or registration number to the presenter, and updateCompanyContract
 * fills the company and contact fields and stores etpsId, companyType and contactPhone. The code
 * button then sends an SMS to contactPhone and starts a 60-second countdown that the presenter
 * reports through the three countdown callbacks. Next checks the entered code against
 * contactPhone, and on success updateCheckSmsVerifyCode leaves this screen for the change screen.
 * The steps depend on this order: until a lookup succeeds, contactPhone is null, so the code
 * button only shows an error toast.
 */
package com.yc.aic.ui.etpschange;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.EtpsInfo;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.ContractValidateContract;
import com.yc.aic.mvp.presenter.ContractValidatePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

public class ContractValidateFragment extends BaseFragment<ContractValidateContract.IContractValidatePresenter> implements ContractValidateContract.IContractValidateView {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etUniformSocialCreditCode)
    EditText etUniformSocialCreditCode;
    @BindView(R.id.etIdCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etContractName)
    EditText etContractName;
    @BindView(R.id.etContractPhoneNumber)
    EditText etContractPhoneNumber;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvVerifyCode)
    TextView tvVerifyCode;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.query)
    Button query;
    private String etpsId;
    /**
     * Stays "company" until a lookup replaces it, and is passed on in updateCheckSmsVerifyCode.
     */
    private String companyType = "company";
    /**
     * The contact phone returned by the lookup; the code is sent to it and checked against it.
     */
    private String contactPhone;

    public static ContractValidateFragment newInstance() {
        return new ContractValidateFragment();
    }


    @Override
    protected void initData() {
        // Pre-fills the ID card box from UserHelper; this box plays no part in any request sent
        // here.
        etIdCardNumber.setText(UserHelper.getIdCardNumber());
    }

    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // The fragment pops itself first, then opens the change screen with the companyType and
        // etpsId from the last lookup.
        pop();
        NavigatorUtil.navigateToChangeInform(companyType, etpsId);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("联络员信息验证");
        initToolbarNav(toolbar);

        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));
        query.setOnClickListener(view -> {
            // The lookup needs only the code box; blank input shows a toast and sends nothing.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            showLoading();
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etUniformSocialCreditCode);
            // The lookup is always tagged "CHANGE".
            regNo.businessType = "CHANGE";
            getPresenter().getCompanyContract(regNo);
        });
        tvNext.setOnClickListener(view -> {
            // Next requires the code box to be filled, although the verify request sends only the
            // code and contactPhone.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            showLoading();
            String phoneVerifyCode = ViewHelper.getText(etVerifyCode);
            CheckVerifyCodeReq checkVerifyCodeReq = new CheckVerifyCodeReq();
            checkVerifyCodeReq.verifyCode = phoneVerifyCode;
            // The phone is the one returned by the lookup, not the editable field.
            checkVerifyCodeReq.phone = contactPhone;
            getPresenter().checkSmsVerifyCode(checkVerifyCodeReq);
        });


        tvVerifyCode.setOnClickListener(view -> {
            // The number comes from the last lookup, not from the phone box, so edits to that box
            // have no effect here.
            String contactPhoneNumber = contactPhone;
            if (TextUtils.isEmpty(contactPhoneNumber)) {
                ToastUtil.showShort("手机号码不能为空");
                return;
            }

            // An empty number is caught first, and only a non-empty one is checked with
            // RegexUtil.checkPhone.
            if (!RegexUtil.checkPhone(contactPhoneNumber)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }

            showLoading();
            Phone phone = new Phone();
            phone.phone = contactPhoneNumber;
            getPresenter().sendSmsVerifyCode(phone);
            // The 60-second countdown starts as soon as the send is requested, before
            // updateSendSmsVerifyCode reports success.
            getPresenter().handleCountDown(60);
        });
    }

    @Override
    protected ContractValidateContract.IContractValidatePresenter createPresenter() {
        return new ContractValidatePresenter();
    }

    @Override
    public void onCountDownStart() {
        // The button stays disabled for the whole countdown and is enabled again only in
        // onCountDownCompleted.
        tvVerifyCode.setEnabled(false);
    }

    @Override
    public void onCountingDown(long s) {
        // With s = 42 the button reads "42秒后重发".
        tvVerifyCode.setText(s + "秒后重发");
    }

    @Override
    public void onCountDownCompleted() {
        tvVerifyCode.setText("获取验证码");
        tvVerifyCode.setEnabled(true);
    }

    @Override
    public void updateCompanyContract(EtpsInfo companyContract) {
        // These three values are what the later steps use: contactPhone for both SMS calls, and
        // etpsId and companyType for navigation.
        etpsId = companyContract.etpsId;
        companyType = companyContract.companyType;
        etCompanyName.setText(companyContract.etpsName);
        etContractName.setText(companyContract.personName);
        // The phone is kept both in contactPhone and in the box, but only contactPhone is read
        // later.
        contactPhone = companyContract.mobilePhone;
        etContractPhoneNumber.setText(companyContract.mobilePhone);
        // Enables Next and sets its background again once a lookup succeeds.
        tvNext.setEnabled(true);
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));

    }

    @Override
    public void showFailed(int requestCode, String msg) {
        // requestCode is ignored, so every failure just shows its message.
        ToastUtil.showShort(msg);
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
    protected int getLayoutResId() {
        return R.layout.fragment_contract_validate;
    }
}
