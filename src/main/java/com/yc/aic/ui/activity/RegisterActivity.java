/*
 * Drives a phone-number verification screen used for both sign-up and password reset, where the
 * mode is the REGISTER_TYPE extra read in initData and relied on by initView. A valid mobile
 * number, typed or present when the captcha image is tapped, asks the presenter for an image
 * captcha, which returns as Base64 through updateVertNumberCode. The four-character captcha gates
 * the SMS request, and the six-digit SMS code plus the agreement checkbox gate the check call. The
 * presenter answers through the view callbacks: countdown ticks relabel the resend button, and a
 * confirmed SMS code moves on and finishes this screen.
 */
package com.yc.aic.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.CheckVerifyCodeReq;
import com.yc.aic.model.RegisterSmsReq;
import com.yc.aic.model.VerifyCodeReq;
import com.yc.aic.mvp.contract.RegisterContract;
import com.yc.aic.mvp.presenter.RegisterPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.ui.dialog.CustomDialog;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册页面
 *
 */
public class RegisterActivity extends BaseActivity<RegisterContract.IRegisterPresenter>
        implements RegisterContract.IRegisterView {

    private static final String TAG = RegisterActivity.class.getName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.tvVerifyCode)
    TextView tvVerifyCode;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.etCaptchaCode)
    EditText etCaptchaCode;

    @BindView(R.id.ivCaptchaCode)
    ImageView ivCaptchaCode;
    @BindView(R.id.verCodeRel)
    RelativeLayout verCodeRel;
    /**
     * Countdown length passed to handleCountDown; onCountingDown shows each remaining value with
     * the seconds-until-resend label.
     */
    public static final int TIME = 60;

    @BindView(R.id.cbAgreeUserAgreement)
    CheckBox cbAgreeUserAgreement;
    @BindView(R.id.tvUserAgreement)
    TextView tvUserAgreement;

    /**
     * Defaults to 0 when the extra is missing; 0 shows the reset title, sends reset SMS requests,
     * and realNavigator then only finishes.
     */
    private int registerType; //注册 1  忘记密码 2

    /**
     * Preference key under which SpUtils keeps the agreement checkbox state, read in initView and
     * written on every check change.
     */
    private static final String KEY_USER_AGREEMENT_AGREE = "user_agreement_agree";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public RegisterContract.IRegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void initData() {
        BusUtil.register(this);
        // Read here because initView branches on it for the title, and later clicks use it to pick
        // the SMS request and the next screen.
        registerType = getIntent().getIntExtra("REGISTER_TYPE", 0);

    }


    @Override
    protected void initView() {

        toolbarTitle.setText(registerType == 1 ? "用户注册" : "密码重置");
        initToolbarNav(toolbar, this);
        // The captcha row stays hidden until a valid mobile number is typed, or the captcha image
        // is tapped while one is present.
        verCodeRel.setVisibility(View.GONE);
        // 恢复协议同意状态
        boolean agreed = SpUtils.getInstance().getBoolean(KEY_USER_AGREEMENT_AGREE, false);
        // The checkbox is restored before its listener is attached, so this setChecked does not
        // write the value back.
        cbAgreeUserAgreement.setChecked(agreed);

        // 设置用户协议文本可点击
        tvUserAgreement.setOnClickListener(v -> openUserAgreement());

        // 监听协议勾选状态变化
        cbAgreeUserAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // 保存协议同意状态
            SpUtils.getInstance().putBoolean(KEY_USER_AGREEMENT_AGREE, isChecked);
        });

        // Tapping the captcha image requests a fresh one only when the field holds a valid mobile
        // number; otherwise the tap does nothing and shows no message.
        ViewHelper.click(ivCaptchaCode, v -> {
            String phoneNum = etPhoneNum.getText().toString();
            Log.i(TAG, "afterTextChanged2: " + phoneNum);
            if (RegexUtil.isMobileNumber(phoneNum)) {
                verCodeRel.setVisibility(View.VISIBLE);
                VerifyCodeReq req = new VerifyCodeReq();
                req.phone = phoneNum;
                getPresenter().getVertNumberCode(req);
            }
        });

        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneNum = s.toString();
                Log.i(TAG, "afterTextChanged: " + phoneNum);
                // Runs after every edit, so a captcha request goes out each time the text forms a
                // valid number, for example on the last digit and again after editing it to
                // another valid number.
                if (RegexUtil.isMobileNumber(phoneNum)) {
                    verCodeRel.setVisibility(View.VISIBLE);
                    VerifyCodeReq req = new VerifyCodeReq();
                    req.phone = phoneNum;
                    getPresenter().getVertNumberCode(req);
                }

            }
        });
        // 验证码
        ViewHelper.click(tvVerifyCode, v -> {
            Log.i("RegisterActivity", "initView: " + v);
            String phone = ViewHelper.getText(etPhoneNum);
            String vertCode = ViewHelper.getText(etCaptchaCode);
            // The phone is checked first, so a bad phone with an empty captcha shows only the
            // phone message.
            if (!checkMobile(phone)) return;
            if (StringUtil.isEmpty(vertCode)) {
                ToastUtil.showShort("请先填写图片验证码");
                return;
            }
            // Image captchas must be exactly four characters, e.g. three typed characters stop
            // here with a length toast.
            if (vertCode.length() != 4) {
                ToastUtil.showShort("验证码长度不对");
                return;
            }
            // The countdown starts here, before any reply; updateSendSmsVerifyCode calls
            // handleCountDown again with the same TIME once the send is confirmed.
            getPresenter().handleCountDown(TIME);
            RegisterSmsReq req = new RegisterSmsReq(phone, vertCode);
            // Only type 1 uses the registration SMS request; every other value, including the
            // default 0, uses the password-reset one.
            if (registerType == 1) {
                getPresenter().getRegisterSmsCode(req);
            } else {
                getPresenter().getForgetSmsCode(req);
            }


        });
        // 下一步
        ViewHelper.click(tvNext, v -> {
            String phone = ViewHelper.getText(etPhoneNum);
            String code = ViewHelper.getText(etVerifyCode);

            // 检查是否同意用户协议
            if (!cbAgreeUserAgreement.isChecked()) {
                // The agreement is checked first, so while it is unchecked no other field is
                // validated.
                ToastUtil.showShort("请先同意用户协议及隐私政策");
                return;
            }

            if (!checkMobile(phone)) return;
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort("验证码不能为空");
                return;
            }
            // SMS codes must be exactly six characters, unlike the four-character image captcha.
            if (code.length() != 6) {
                ToastUtil.showShort("验证码长度不正确");
                return;
            }
            showLoading();
            CheckVerifyCodeReq req = new CheckVerifyCodeReq();
            req.phone = phone;
            req.verifyCode = code;
            getPresenter().checkSmsVerifyCode(req);
        });
    }

    /**
     * TextUtils.isEmpty covers null and empty text before the regex runs; any failure shows one
     * shared toast and returns false.
     */
    private boolean checkMobile(String phone) {
        if (TextUtils.isEmpty(phone) || !RegexUtil.isMobileNumber(phone)) {
            ToastUtil.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Validates the captcha typed into the dialog: it must be non-empty and exactly four
     * characters, with a distinct toast for each case.
     */
    private boolean checkVertCode(String vertCode) {
        if (TextUtils.isEmpty(vertCode)) {
            ToastUtil.showShort("图形验证码不能为空");
            return false;
        }
        if (vertCode.length() != 4) {
            ToastUtil.showShort("图形验证码长度不正确");
            return false;
        }
        return true;
    }

    @Override
    public void onCountDownStart() {
        // Disabled so repeated taps cannot resend during the countdown; onCountDownCompleted
        // re-enables it and restores the label.
        tvVerifyCode.setEnabled(false);
    }

    @Override
    public void onCountingDown(long remainedTime) {
        // For example, a remainedTime of 42 shows 42 followed by the resend suffix.
        tvVerifyCode.setText(remainedTime + "秒后重发");
    }

    @Override
    public void onCountDownCompleted() {
        tvVerifyCode.setText("获取验证码");
        tvVerifyCode.setEnabled(true);
    }

    @Override
    public void updateSendSmsVerifyCode() {
        //短信验证码发送成功
        getPresenter().handleCountDown(TIME);
        ToastUtil.showShort("验证码发送成功");
    }

    @Override
    public void updateCheckSmsVerifyCode() {
        ToastUtil.showShort("短信验证码校验成功");
        // Navigation happens only after the server confirms the SMS code.
        realNavigator();
    }

    @Override
    public void updateVertNumberCode(String bease64) {
        Log.i(TAG, "updateVertNumberCode: " + bease64);
        // A null or empty string leaves the previous captcha image in place.
        if (StringUtil.isEmpty(bease64)) return;
        // Expects text shaped like prefix,payload, such as a data URI; only the piece after the
        // first comma is Base64-decoded, and any later commas split off text that is ignored.
        String[] split = bease64.split(",");
        byte[] imageAsBytes = Base64.decode(split[1], Base64.DEFAULT);
        // decodeByteArray returns null for bytes that are not an image, and setImageBitmap with
        // null clears the view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
        ivCaptchaCode.setImageBitmap(bitmap);
    }


    /**
     * Type 1 goes to password setup and type 2 to real-name verification, both with the phone
     * number; finish runs in every case, so back does not return here.
     */
    private void realNavigator() {
        if (registerType == 1) {
            NavigatorUtil.navigateToSetupPassword(this, ViewHelper.getText(etPhoneNum));
        } else if (registerType == 2) {
            NavigatorUtil.navigateToRealName(this, ViewHelper.getText(etPhoneNum));
        }
        finish();
    }


    @Override
    public void showFailed(int req, String err) {
        super.showFailed(req, err);
        // Shows the error text from the presenter after the base class handling.
        ToastUtil.showShort(err);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopRegister(Event.PopRegister popRegister) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in initData.
        BusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Assigned by showInfoDialog; the confirm handler reads a view from it and dismisses it, so it
     * must be set before any click.
     */
    CustomDialog customDialog;

    /**
     * Builds the captcha confirmation dialog, then immediately requests a captcha for the current
     * phone so the image loads while the dialog shows. Confirm validates the dialog captcha and
     * then the phone, sends the SMS request for the current registerType and dismisses; cancel
     * does nothing; tapping the image requests a new captcha.
     */
    private void showDialog() {
        //提示信息
        showInfoDialog("",
                "请点击确认进行操作",
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "onClick: 确认");

                        // Looked up in the dialog's own layout, not the activity's.
                        EditText etVertCode = (EditText) customDialog.findViewById(R.id.etVertCode);
                        Log.i(TAG, "onClick: 输入值" + etVertCode.getText());

                        String phone = ViewHelper.getText(etPhoneNum);
                        String vertCode = etVertCode.getText().toString();
                        // On either validation failure the dialog stays open so the input can be
                        // corrected.
                        if (!checkVertCode(vertCode)) return;
                        if (!checkMobile(phone)) return;
                        RegisterSmsReq req = new RegisterSmsReq(phone, vertCode);
                        if (registerType == 1) {
                            getPresenter().getRegisterSmsCode(req);
                        } else {
                            getPresenter().getForgetSmsCode(req);
                        }
                        customDialog.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNum = ViewHelper.getText(etPhoneNum);
                        VerifyCodeReq req = new VerifyCodeReq();
                        req.phone = phoneNum;
                        getPresenter().getVertNumberCode(req);

                    }
                }
        );
        String phoneNum = ViewHelper.getText(etPhoneNum);
        VerifyCodeReq req = new VerifyCodeReq();
        req.phone = phoneNum;
        getPresenter().getVertNumberCode(req);
    }

    /**
     * The title is fixed whatever the arguments; each call replaces customDialog, so the listeners
     * reach only the latest dialog.
     */
    protected void showInfoDialog(String warningText, String infoText,
                                  String cancelText, View.OnClickListener cancel,
                                  String confirmText, View.OnClickListener confirm, View.OnClickListener image) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("图片验证码确认");
        builder.setWarning(warningText);
        builder.setInfo(infoText);
        builder.setButtonCancel(cancelText, cancel);
        builder.setButtonConfirm(confirmText, confirm);
        builder.setImageUpdate(image);
        customDialog = builder.create();
        customDialog.show();
    }

    /**
     * 打开用户协议WebView
     */
    private void openUserAgreement() {
        String userAgreementUrl = "https://agreement.example:31007/CA/privacy.html";
        // Opens the agreement page in WebViewActivity, passing the address and title under its
        // extra keys.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, userAgreementUrl);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, "用户协议及隐私政策");
        startActivity(intent);
    }
}
