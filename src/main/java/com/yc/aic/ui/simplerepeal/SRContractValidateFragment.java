/*
 * Drives a contact-person check. The query button asks the presenter for the enterprise record
 * that matches the typed credit code, and updateCompanyContract fills the form and stores etpsId,
 * companyType and contactPhone. The get-code button sends an SMS to the stored phone and starts a
 * countdown, which is drawn through the three onCountDown callbacks. The next button sends the
 * typed code with that same phone to be checked. When the check passes, updateCheckSmsVerifyCode
 * closes this screen and opens the inform screen with the stored type and id, so a query has to
 * succeed before either SMS step can get anywhere.
 */
package com.yc.aic.ui.simplerepeal;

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
 * 联络员信息验证Fragment
 *
 */
public class SRContractValidateFragment extends BaseFragment<ContractValidateContract.IContractValidatePresenter> implements
        ContractValidateContract.IContractValidateView {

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

    /**
     * Both values are set only in updateCompanyContract. They stay null until a query succeeds and
     * are handed on unchanged to the inform screen.
     */
    private String companyType;
    private String etpsId;

    /**
     * The contact phone returned by the last successful query, used when sending and checking the code.
     */
    private String contactPhone;

    public static SRContractValidateFragment newInstance() {
        return new SRContractValidateFragment();
    }

    @Override
    protected void initData() {
        // Prefills the ID card field from the signed-in user's data. The query request does not
        // use this field.
        etIdCardNumber.setText(UserHelper.getIdCardNumber());
    }

    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // Closes this screen first, then opens the inform screen with the type and id saved by the
        // last successful query.
        pop();
        NavigatorUtil.navigateToSRInform(companyType, etpsId);
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("联络员信息验证");
        initToolbarNav(toolbar);
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));

        // The typed credit code is sent as it is, even when empty. A successful answer comes back
        // in updateCompanyContract.
        query.setOnClickListener(v -> {
            showLoading();
            // 请求网络后更新页面信息
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etUniformSocialCreditCode);
            // A fixed business-type tag sent with every lookup from this screen.
            regNo.businessType = "SIMPLE_REPEAL";

            getPresenter().getCompanyContract(regNo);
        });

        tvNext.setOnClickListener(v -> {
            // Only the credit code and the verify code are checked here. The phone sent with the
            // code is the one returned by the last query, not the editable field.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
            } else if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
            } else {
                showLoading();
                String verifyCode = ViewHelper.getText(etVerifyCode);

                CheckVerifyCodeReq verifyCodeReq = new CheckVerifyCodeReq();
                verifyCodeReq.verifyCode = verifyCode;
                verifyCodeReq.phone = contactPhone;
                getPresenter().checkSmsVerifyCode(verifyCodeReq);
            }
        });

        tvVerifyCode.setOnClickListener(v -> {
            // Uses the stored phone, not the editable field. Before any query, contactPhone is
            // null, so TextUtils.isEmpty(null) is true and the "phone number cannot be empty"
            // toast shows instead of a send.
            String phoneNumber = contactPhone;
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showShort("手机号码不能为空");
            } else if (!RegexUtil.checkPhone(
                    phoneNumber)) {
                ToastUtil.showShort("手机号码不正确");
            } else {
                showLoading();
                Phone phone = new Phone();
                phone.phone = phoneNumber;
                getPresenter().sendSmsVerifyCode(phone);
                // The countdown starts right after the send request, without waiting for its
                // result. The button is enabled again only in onCountDownCompleted.
                getPresenter().handleCountDown(60);
            }
        });
    }

    @Override
    protected ContractValidateContract.IContractValidatePresenter createPresenter() {
        return new ContractValidatePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_contract_validate;
    }

    @Override
    public void onCountDownStart() {
        // Disabled for the whole countdown so repeated taps cannot ask for more codes.
        tvVerifyCode.setEnabled(false);
    }

    @Override
    public void onCountingDown(long l) {
        // For example, l = 45 shows "45秒后重发" (resend in 45 seconds).
        tvVerifyCode.setText(l + "秒后重发");
    }

    @Override
    public void onCountDownCompleted() {
        tvVerifyCode.setText("获取验证码");
        tvVerifyCode.setEnabled(true);
    }

    @Override
    public void updateCompanyContract(EtpsInfo etpsInfo) {
        // A later query overwrites all of these. contactPhone is kept apart from the phone field,
        // so editing that field does not change the number the codes go to.
        etpsId = etpsInfo.etpsId;
        companyType = etpsInfo.companyType;
        etCompanyName.setText(etpsInfo.etpsName);
        etContractName.setText(etpsInfo.personName);
        contactPhone = etpsInfo.mobilePhone;
        etContractPhoneNumber.setText(etpsInfo.mobilePhone);
        // Turns on the next button and sets its blue background again once there is a record to
        // continue with.
        tvNext.setEnabled(true);
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));
    }

    @Override
    public void showFailed(int errorCode, String errorMsg) {
        // Only the message is shown; errorCode is not used.
        ToastUtil.showShort(errorMsg);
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
