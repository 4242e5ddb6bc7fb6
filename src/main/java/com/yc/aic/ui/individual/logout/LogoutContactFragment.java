/*
 * Runs contact-person verification before a logout. The query button looks up the business by
 * credit code or registration number and fills in the company, contact name and phone. The
 * verify-code button sends an SMS code to that phone, and the next button checks the typed code.
 * Only after the check succeeds does it navigate to LogoutMandataryFragment, carrying the pid,
 * traname and name saved by the query. Each request shows the loading state before calling
 * LogoutContactPresenter.
 */
package com.yc.aic.ui.individual.logout;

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
import com.yc.aic.model.DictValue;
import com.yc.aic.model.PageList;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.contract.LogoutContact;
import com.yc.aic.mvp.presenter.LogoutContactPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

public class LogoutContactFragment extends BaseFragment<LogoutContact.ILogoutContactPresenter> implements LogoutContact.ILogoutContactView {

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
     * Saved by QueryContactSuccess and passed on by updateCheckSmsVerifyCode; they stay null if
     * the code check succeeds before any query has.
     */
    String pid;
    String traname;
    String name;

    @Override
    protected LogoutContact.ILogoutContactPresenter createPresenter() {
        return new LogoutContactPresenter();
    }

    public static LogoutContactFragment newInstance() {
        return new LogoutContactFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_logout_contact;
    }

    @Override
    protected void initData() {
        // The ID card field starts with the number UserHelper returns.
        this.etIdCardNumber.setText(UserHelper.getIdCardNumber());
    }

    @Override
    protected void initView() {
        this.toolbarTitle.setText("联络员信息验证");
        initToolbarNav(this.toolbar);

        this.tvNext.setBackground(ContextCompat.getDrawable(AppContext.getInstance(), R.drawable.selector_blue_btn));

        this.query.setOnClickListener(v -> {
            // Without a code no request is sent; a toast is shown and the handler returns.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            showLoading();
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etUniformSocialCreditCode);
            regNo.businessType = "CHANGE";
            getPresenter().queryContact(regNo);
        });

        this.tvNext.setOnClickListener(v -> {
            // Both the code and the verify code must be non-empty. The phone is not checked here
            // and is sent as the field currently shows it, whether filled by the query or typed.
            if (TextUtils.isEmpty(ViewHelper.getText(etUniformSocialCreditCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            showLoading();
            String code = ViewHelper.getText(etVerifyCode);
            CheckVerifyCodeReq checkVerifyCodeReq = new CheckVerifyCodeReq();
            checkVerifyCodeReq.verifyCode = code;
            checkVerifyCodeReq.phone = ViewHelper.getText(etContractPhoneNumber);

            getPresenter().checkSmsVerifyCode(checkVerifyCodeReq);
        });

        // A code is requested only for a non-empty phone that passes RegexUtil.checkPhone;
        // otherwise a toast is shown and nothing is sent.
        this.tvVerifyCode.setOnClickListener(v -> {
            String phoneStr = ViewHelper.getText(etContractPhoneNumber);
            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtil.showShort("手机号码不能为空");
                return;
            }
            if (!RegexUtil.checkPhone(phoneStr)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            showLoading();

            Phone phone = new Phone();
            phone.phone = phoneStr;
            getPresenter().sendSmsVerifyCode(phone);
        });

    }

    /**
     * The logout-info callbacks have no effect on this screen.
     */
    @Override
    public void getPbLogoutInfoSuccess(EtpsPbLogout etpsPbLogout) {

    }

    @Override
    public void getPbInfoSuccess(EtpsPbLogout etpsPbLogout) {

    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // Reached only through a successful code check, so navigation waits on the server's
        // answer.
        NavigatorUtil.navigate(LogoutMandataryFragment.newInstance(pid,traname,name, 0));
    }

    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    /**
     * Fills the visible fields from the query result and keeps pripId, traname and name for the
     * navigation after verification. mobTel becomes the phone that the verify-code button and the
     * code check read.
     */
    @Override
    public void QueryContactSuccess(LogoutQuery logoutQuery) {
        this.etCompanyName.setText(logoutQuery.traname);
        this.etContractName.setText(logoutQuery.name);
        this.etContractPhoneNumber.setText(logoutQuery.mobTel);

        this.pid = logoutQuery.pripId;
        this.traname = logoutQuery.traname;
        this.name = logoutQuery.name;
    }

    /**
     * Dictionary values are not used here.
     */
    @Override
    public void updateDictValues(PageList<DictValue> pageList, int type) {

    }
}
