/*
 * Collects a new password twice and, depending on the PASSWORD_TYPE extra, either continues a
 * registration or resets a forgotten password through the presenter. A click on Next validates
 * both fields and then branches. In mode 1 it asks the presenter for the face-recognition switch,
 * and updateFaceRecognitionSwitch then either requests an auth signature or moves to the OCR
 * screen with the typed password. In mode 2 it sends an encoded password in a ForgetReq with the
 * phone, name and ID number taken from the intent, and updateForget opens login. updateRegister
 * decodes a registration reply, stores the user and opens the main screen.
 */
package com.yc.aic.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.enums.FaceRecSwitchType;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.model.AttachFileDesc;
import com.yc.aic.model.AuthReq;
import com.yc.aic.model.FaceRecognitionResult;
import com.yc.aic.model.ForgetReq;
import com.yc.aic.model.OCRInfo;
import com.yc.aic.model.PrimaryRegister;
import com.yc.aic.model.User;
import com.yc.aic.mvp.contract.PasswordContract;
import com.yc.aic.mvp.presenter.PasswordPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class PasswordActivity extends BaseActivity<PasswordContract.IPasswordPresenter>
        implements PasswordContract.IPasswordView {

    @BindView(R.id.toolbarTitle) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.etConfirmPassword) EditText etConfirmPassword;
    @BindView(R.id.tvNext) TextView tvNext;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;

    private int passwordType; // 1注册设置密码 2忘记密码重置密码
    /**
     * Required: initData closes the screen when this is null or empty.
     */
    private String phoneNumber;
    /**
     * Name and ID number are only used in the reset branch, where they are copied into ForgetReq.
     */
    private String realName;
    private String idCardNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password;
    }

    /**
     * Intent extra keys; RealNameActivity reads the phone number under the same literal value as
     * PHONE_NUMBER.
     */
    public static final String PASSWORD_TYPE = "PASSWORD_TYPE";
    public static final String PHONE_NUMBER = "PHONE_NUMBER";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String ID_CARD_NUMBER = "ID_CARD_NUMBER";

    @Override
    public PasswordContract.IPasswordPresenter createPresenter() {
        return new PasswordPresenter();
    }

    @Override
    protected void initData() {
        // A missing type defaults to 1, the registration flow. Any value other than 1 or 2 gets
        // the reset title, and Next then only shows the loader.
        passwordType = getIntent().getIntExtra(PASSWORD_TYPE, 1);
        phoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        realName = getIntent().getStringExtra(REAL_NAME);
        idCardNumber = getIntent().getStringExtra(ID_CARD_NUMBER);
        // Only the phone number is checked; name and ID number may still be null here.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort("手机号码错误");
            finish();
        }
    }

    @Override
    protected void initView() {
        toolbarTitle.setText((passwordType == 1) ? "设置密码" : "密码重置");
        initToolbarNav(toolbar, this);
        // The checks run in order and stop at the first failure. For example, "abc" and "abd" pass
        // both empty checks and are rejected by TextUtils.equals.
        ViewHelper.click(tvNext, o -> {
            String password = ViewHelper.getText(etPassword);
            String confirmPassword = ViewHelper.getText(etConfirmPassword);
            if (TextUtils.isEmpty(password)) {
                ToastUtil.showShort("请输入登录密码");
                return;
            }
            if (TextUtils.isEmpty(confirmPassword)) {
                ToastUtil.showShort("请输入确认登录密码");
                return;
            }
            if (!TextUtils.equals(password, confirmPassword)) {
                ToastUtil.showShort("两次输入的密码不一致");
                return;
            }
            // Nothing in this class hides the loader again.
            showLoading();
            if (passwordType == 1) {
                showLoading();
                // The reply arrives in updateFaceRecognitionSwitch.
                getPresenter().requestFaceRecognitionSwitch();
            } else if (passwordType == 2) {
                ForgetReq forgetReq = new ForgetReq();
                forgetReq.phone = phoneNumber;
                forgetReq.idCardNumber = idCardNumber;
                forgetReq.name = realName;
                String pwd = ViewHelper.getText(etPassword);
                try {
                    // AES-encoded and then Base64 without line wrapping. If encoding throws, the
                    // exception is only printed and the request is still sent with password left
                    // unset.
                    forgetReq.password = EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(pwd));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getPresenter().requestForget(forgetReq);
            }
        });
    }

    /**
     * These contract callbacks have empty bodies, so such results are ignored on this screen.
     */
    @Override
    public void updatePrimaryCheckUser(PrimaryRegister primaryRegister) {

    }

    @Override
    public void updateOCRIdCard(OCRInfo ocrInfo) {

    }

    @Override
    public void updateAuthSignature(String authSignature) {

    }

    @Override
    public void updateFileUpload(AttachFileDesc fileDesc, boolean isLast) {

    }

    /**
     * Treats the reply as Base64 AES text. A decode exception leaves dec null, so that case and an
     * empty result both show the failure toast. On success the JSON becomes a saved User, the main
     * screen opens, this screen finishes and a PopRegister event is posted.
     */
    @Override
    public void updateRegister(String user) {
        String dec = null;
        try {
            dec = AES7Util.decodeFromBase64(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(dec)) {
            ToastUtil.showShort("注册成功!");
            UserHelper.saveUser(Convert.fromJson(dec, User.class));
            NavigatorUtil.navigateToMain(this);
            finish();
            BusUtil.post(new Event.PopRegister());
        } else {
            ToastUtil.showShort("注册失败!");
        }
    }

    @Override
    public void updateForget() {
        ToastUtil.showShort("密码重置成功");
        NavigatorUtil.navigateToLogin(this);
    }

    @Override
    public void updateFaceRecognitionSwitch(FaceRecognitionResult faceRecognitionResult) {
        // Compared with the enum constant's name, so the string must equal "TX" exactly, case
        // included. A null switch type falls to the else branch.
        if (TextUtils.equals(faceRecognitionResult.faceRecSwitchType, FaceRecSwitchType.TX.name())) {
            showLoading();
            AuthReq authReq = new AuthReq();
            // The signature reply arrives in updateAuthSignature, whose body is empty in this
            // class.
            authReq.method = "appauth";
            authReq.appId = "YOUR_APP_ID";
            getPresenter().requestAuthSignature(authReq);
        } else {
            // The password is passed on as typed, unencoded, and this screen finishes so back does
            // not return to it.
            NavigatorUtil.navigateToOCR(this, phoneNumber, ViewHelper.getText(etPassword));
            finish();
        }
    }

    /**
     * Only the message is shown; the code is ignored.
     */
    @Override
    public void showFailed(int code, String msg) {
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
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The keyboard is hidden after the superclass has handled back.
        KeyboardUtil.hideKeyboard(this);
    }

}
