/*
 * Drives the identity check that comes before cancelling an individual business. The query button
 * sends the entered registration number with business type CANCEL to the presenter, and
 * updatePbRepeal then fills the name, ID, phone and contact fields from the returned record. The
 * SMS button requests a code and starts a 60-second countdown, which the presenter reports back
 * through the onCountDown callbacks. The next button validates the form and asks the presenter to
 * check the code. On success, updateCheckSmsVerifyCode closes this screen and opens
 * LogoutMandataryFragment.
 */
package com.yc.aic.ui.individual.logout;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.EtpsInfo;
import com.yc.aic.model.Phone;
import com.yc.aic.model.RegNo;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;

/**
 * Acts as the view half of the logout contract: each request goes through getPresenter(), and
 * results come back through the overridden callbacks below.
 */
public class LogoutValidateFragment extends BaseFragment<IndividualLogoutContract
        .IIndividualLogoutPresenter>
        implements IndividualLogoutContract.IIndividualLogoutView {

    @BindView(R.id.btnQuery)
    Button btnQuery;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    /**
     * Also serves as the countdown label and is disabled while the countdown runs.
     */
    @BindView(R.id.tvVerifyCode)
    TextView tvVerifyCode;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * Made visible before each presenter request; only hideLoading hides it again.
     */
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    /**
     * Filled only by updatePbRepeal; the next button never reads it.
     */
    @BindView(R.id.etIdCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.etContractName)
    EditText etContractName;


    /**
     * Takes no arguments, so every setting comes from the layout and the presenter.
     */
    public static LogoutValidateFragment newInstance() {
        return new LogoutValidateFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        toolbarTitle.setText("个体全程电子化登录");
        initToolbarNav(toolbar);
        // Needs only a non-empty registration number; the fields are filled later by
        // updatePbRepeal.
        btnQuery.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            showLoading();
            RegNo regNo = new RegNo();
            regNo.regNo = ViewHelper.getText(etCode);
            regNo.businessType = "CANCEL";
            getPresenter().getPbOperator(regNo);
        });

        // Checks that the phone is present and then that it is well formed, in that order, so an
        // empty field shows the "cannot be empty" toast rather than the format error.
        tvVerifyCode.setOnClickListener(view -> {
            String phone = ViewHelper.getText(etPhoneNumber);
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showShort("手机号码不能为空");
                return;
            }
            if (!RegexUtil.checkPhone(phone)) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            showLoading();
            Phone phoneReq = new Phone();
            phoneReq.phone = ViewHelper.getText(etPhoneNumber);
            getPresenter().sendSmsVerifyCode(phoneReq);
            // Starts the countdown right after the send request, without waiting for
            // updateSendSmsVerifyCode, so the button is locked even if sending fails.
            getPresenter().handleCountDown(60);
        });

        // Checks run in a fixed order and the first failure shows a toast and stops; the ID-card
        // and contact fields are not checked.
        tvNext.setOnClickListener(view -> {
            if (TextUtils.isEmpty(ViewHelper.getText(etCode))) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etName))) {
                ToastUtil.showShort("请输入个体工商户名称");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etPhoneNumber))) {
                ToastUtil.showShort("请输入手机号");
                return;
            }
            if (!RegexUtil.checkPhone(ViewHelper.getText(etPhoneNumber))) {
                ToastUtil.showShort("手机号码不正确");
                return;
            }
            if (TextUtils.isEmpty(ViewHelper.getText(etVerifyCode))) {
                ToastUtil.showShort("请输入验证码");
                return;
            }
            showLoading();
            String verifyCode = ViewHelper.getText(etVerifyCode);
            CheckVerifyCodeReq req = new CheckVerifyCodeReq();
            req.verifyCode = verifyCode;
            req.phone = ViewHelper.getText(etPhoneNumber);
            // A successful check arrives through updateCheckSmsVerifyCode.
            getPresenter().checkSmsVerifyCode(req);
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_individual_validate;
    }

    @Override
    protected IndividualLogoutContract.IIndividualLogoutPresenter createPresenter() {
        return new IndividualLogoutPresenter();
    }


    /**
     * Shows only the message text; errorId is ignored.
     */
    @Override
    public void showFailed(int errorId, String errorMsg) {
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

    @Override
    public void onCountDownStart() {
        tvVerifyCode.setEnabled(false);
    }

    /**
     * Called with the remaining seconds, for example 42 shows "42秒后重发".
     */
    @Override
    public void onCountingDown(long time) {
        tvVerifyCode.setText(time + "秒后重发");
    }

    /**
     * Restores the label and re-enables the button so a new code can be requested.
     */
    @Override
    public void onCountDownCompleted() {
        tvVerifyCode.setText("获取验证码");
        tvVerifyCode.setEnabled(true);
    }


    /**
     * Overwrites whatever the user typed in these four fields, including the phone used for the
     * SMS code.
     */
    @Override
    public void updatePbRepeal(EtpsInfo etpsInfo) {
        etName.setText(etpsInfo.traname);
        etIdCardNumber.setText(etpsInfo.pripId);
        etPhoneNumber.setText(etpsInfo.mobTel);
        etContractName.setText(etpsInfo.name);
    }

    @Override
    public void updateSendSmsVerifyCode() {
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        // Removes this screen before navigating, and passes empty strings and 0 as the new
        // fragment's arguments.
        pop();
        NavigatorUtil.navigate(LogoutMandataryFragment.newInstance("", "", "", 0));
    }
}
