/*
 * Verifies the contact person of a company before a repeal (注销) request continues. The user enters
 * a credit code, and the query button asks the presenter for the company's contact;
 * updateCompanyContract then stores etpsId, companyType and contractPhone and fills the read-only
 * fields. The verification-code button sends an SMS to that stored phone and starts a countdown
 * that the presenter reports back through the onCountDown callbacks. The next button checks the
 * entered code against the same phone, and on success updateCheckSmsVerifyCode leaves this screen
 * for the repeal inform step with the stored company data, so the lookup has to succeed before the
 * other two buttons do useful work.
 */
package com.yc.aic.ui.repeal;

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

/**
 * 注销联络员信息验证
 */

public class RepealContractValidateFragment extends BaseFragment<ContractValidateContract.IContractValidatePresenter> implements ContractValidateContract.IContractValidateView {
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvVerifyCode)
    TextView tvVerifyCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.query)
    Button query;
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
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    // 注销企业id
    private String etpsId;
    // 企业类型
    private String companyType = "company";
    // 查询得到的联络员手机号
    private String contractPhone;


    public static RepealContractValidateFragment newInstance() {
        return new RepealContractValidateFragment();
    }
    @Override
    protected void initData() {
        // Prefills the ID number with the value held by UserHelper.
        etIdCardNumber.setText(UserHelper.getIdCardNumber());
    }

    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // 验证成功，跳转到下一个步骤
        pop();
        // Passes the companyType and etpsId saved by the last lookup; if no lookup had run, these
        // would be "company" and null.
        NavigatorUtil.navigateToRepealInform(companyType, etpsId);
    }
    @Override
    protected void initView() {
        toolbarTitle.setText("联络员信息验证");
        initToolbarNav(toolbar);
        // The same blue selector is applied again after a successful lookup.
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(),R.drawable.selector_blue_btn));
        query.setOnClickListener(view -> {
            // Only emptiness is checked; the format of the code is left to the server.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            showLoading();
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etUniformSocialCreditCode);
            // Tags the lookup as a repeal request.
            regNo.businessType = "REPEAL";
            getPresenter().getCompanyContract(regNo);
        });
        // Checks only that the code and verification code are non-empty. The phone sent is
        // the contact phone returned by the lookup.
        tvNext.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            showLoading();
            String verifyCode = ViewHelper.getText(etVerifyCode);
            CheckVerifyCodeReq reqBody = new CheckVerifyCodeReq();
            reqBody.verifyCode = verifyCode;
            reqBody.phone = contractPhone;
            getPresenter().checkSmsVerifyCode(reqBody);
        });
        tvVerifyCode.setOnClickListener(view -> {
            // If the lookup returned no mobile number, or no lookup ran, this is null and the
            // empty-number toast shows without any request.
            String phoneNumber = contractPhone;
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showShort("手机号码不能为空");
                return;
            }
            if (!RegexUtil.checkPhone(phoneNumber)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            showLoading();
            Phone reqBody = new Phone();
            reqBody.phone = phoneNumber;
            getPresenter().sendSmsVerifyCode(reqBody);
            // The 60-step countdown starts right after the send call, without waiting for the send
            // to succeed.
            getPresenter().handleCountDown(60);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contract_validate;
    }

    @Override
    protected ContractValidateContract.IContractValidatePresenter createPresenter() {
        return new ContractValidatePresenter();
    }

    @Override
    public void onCountDownStart() {
        // Disabling the button blocks repeated sends while the countdown runs.
        tvVerifyCode.setEnabled(false);
    }

    @Override
    public void onCountingDown(long value) {
        tvVerifyCode.setText(value + "秒后重发");
    }

    @Override
    public void onCountDownCompleted() {
        // Restores the original label and lets the user request a new code.
        tvVerifyCode.setText("获取验证码");
        tvVerifyCode.setEnabled(true);
    }

    // 获取联络员信息成功
    @Override
    public void updateCompanyContract(EtpsInfo etpsInfo) {
        // A second lookup overwrites all three saved fields, so only the latest company is used
        // later.
        etpsId = etpsInfo.etpsId;
        companyType = etpsInfo.companyType;
        etCompanyName.setText(etpsInfo.etpsName);
        etContractName.setText(etpsInfo.personName);
        contractPhone = etpsInfo.mobilePhone;
        etContractPhoneNumber.setText(etpsInfo.mobilePhone);
        tvNext.setEnabled(true);
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(),R.drawable.selector_blue_btn));
    }

    @Override
    public void showFailed(int errCode, String msg) {
        // Only the message is shown; errCode is not used.
        ToastUtil.showShort(msg);
    }

    @Override
    public void showLoading() {
        // Called before each of the three requests.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }
}
