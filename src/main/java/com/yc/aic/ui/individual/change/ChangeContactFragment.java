/*
 * Checks the contact person of a business before a change. The user enters the credit code or
 * registration number and queries the contact, asks for an SMS code to the contact's phone, then
 * submits that code. Each action shows the loading indicator and passes a request object to
 * ChangeContactPresenter; the results come back through the IChangeContactView callbacks.
 * QueryContactSuccess fills the form and stores pid, traname and name, which
 * updateCheckSmsVerifyCode passes to the next screen, so they are null if verification happens
 * before a successful query.
 */
package com.yc.aic.ui.individual.change;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.ChangeContact;
import com.yc.aic.mvp.presenter.ChangeContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.logout.LogoutMandataryFragment;
import com.yc.aic.ui.individual.logout.LogoutQuery;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

public class ChangeContactFragment extends BaseFragment<ChangeContact.IChangeContactPresenter> implements ChangeContact.IChangeContactView {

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
     * Set only by QueryContactSuccess and read only when navigating after the code is accepted.
     */
    String pid;
    String traname;
    String name;

    public static ChangeContactFragment newInstance() {
        return new ChangeContactFragment();
    }

    @Override
    protected void initData() {
        // The ID number field is prefilled from UserHelper, not from the contact query.
        etIdCardNumber.setText(UserHelper.getIdCardNumber());
    }

    @Override
    protected void initView() {
        toolbarTitle.setText("联络员信息验证");
        initToolbarNav(toolbar);
        tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));
        query.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }

            showLoading();
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etUniformSocialCreditCode);
            // The fixed business type "CHANGE" is sent with every contact query made from this
            // screen.
            regNo.businessType = "CHANGE";
            getPresenter().queryContact(regNo);
        });

        tvNext.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            // Both the code field and the verification-code field must be non-empty before
            // anything is sent; the phone is not re-checked here.
            if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
                return;
            }

            showLoading();
            String verifyCode = ViewHelper.getText(etVerifyCode);
            CheckVerifyCodeReq req = new CheckVerifyCodeReq();
            req.verifyCode = verifyCode;
            // The phone is read from the field when the code is submitted, so editing it after the
            // SMS was sent changes the number the code is checked against.
            req.phone = ViewHelper.getText(etContractPhoneNumber);

            getPresenter().checkSmsVerifyCode(req);
        });

        tvVerifyCode.setOnClickListener(v -> {
            String phone = ViewHelper.getText(etContractPhoneNumber);
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("手机号码不能为空");
                return;
            }
            // The empty check comes first, so the regex check only sees non-empty input; either
            // failure returns before the loading indicator is shown.
            if (!RegexUtil.checkPhone(phone)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            showLoading();
            Phone phone1 = new Phone();
            phone1.phone = phone;
            getPresenter().sendSmsVerifyCode(phone1);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_logout_contact;
    }

    @Override
    protected ChangeContact.IChangeContactPresenter createPresenter() {
        return new ChangeContactPresenter();
    }


    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // Passes the values stored by the last successful contact query, with a fixed 0 as the
        // fourth argument.
        NavigatorUtil.navigate(LogoutMandataryFragment.newInstance(pid, traname, name, 0));
    }

    @Override
    public void getPbInfoSuccess(EtpsInvididual etpsInvididuals) {
    }

    @Override
    public void QueryContactSuccess(LogoutQuery contact) {
        // The phone field filled here is the one used later by both the SMS request and the code
        // check.
        etCompanyName.setText(contact.traname);
        etContractName.setText(contact.name);
        etContractPhoneNumber.setText(contact.mobTel);
        pid = contact.pripId;
        traname = contact.traname;
        name = contact.name;

    }

    @Override
    public void getCompanyChangeNameSuccess(ChangeNameModel changeNameModel) {
    }
}
