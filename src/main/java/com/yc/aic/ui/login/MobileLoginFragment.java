/*
 * Phone-and-password login screen that hands its work to a login presenter and gets results back
 * through the view callbacks. Setup wires the register, forgot-password and login taps and at once
 * requests a QR code, whose reply attaches the mini-program link's handler. A login tap validates
 * the input, AES-encrypts and Base64-encodes the password, and sends it. The presenter answers
 * with showFailed or with updateLogin, which decrypts the user JSON, saves it and opens the main
 * screen; the login button stays disabled from the tap until either answer re-enables it.
 */
package com.yc.aic.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.listener.OnFinishListener;
import com.yc.aic.model.User;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.model.login.SimpleQrCodeResp;
import com.yc.aic.mvp.contract.LoginContract;
import com.yc.aic.mvp.presenter.LoginPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.activity.RegisterActivity;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.ToastUtil;
import com.yc.aic.utils.WXUtils;

public class MobileLoginFragment extends BaseFragment<LoginContract.ILoginPresenter>
        implements LoginContract.ILoginView {

    TextView tvLogin;
    TextView tvForgotPassword;
    EditText etPhoneNum;
    EditText etPassword;
    TextView tvRegister;
    TextView tvOpenMiniProgram;
    ProgressBar pbLoading;
    /**
     * Optional; when set, goToMain calls it after starting the main screen.
     */
    private OnFinishListener onFinishListener;

    public static MobileLoginFragment newInstance() {
        return new MobileLoginFragment();
    }

    @Override
    public LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView() {
        KeyboardUtil.hideKeyboard(etPhoneNum);
        //登录
        ViewHelper.click(tvLogin, o -> onLoginClick());
        // Both links open the same register screen; the register link sends REGISTER_TYPE 1 and
        // the forgot-password link sends 2.
        ViewHelper.click(tvRegister, o -> {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("REGISTER_TYPE", 1);
            startActivity(intent);
        });
        ViewHelper.click(tvForgotPassword, o -> {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("REGISTER_TYPE", 2);
            startActivity(intent);
        });

        /////////////////// 小程序跳转 ///////////////////

        showLoading();
        // The mini-program link has no handler until updateGetQrCode receives the reply to this
        // request.
        QrCodeReq qrCodeReq = new QrCodeReq();
        qrCodeReq.appId = "1";
        qrCodeReq.retType = "BLANK";
        getPresenter().getQrCode(qrCodeReq);

    }

    private void onLoginClick() {
        // Nothing is sent and the button stays enabled when validation fails; checkInput has
        // already shown the reason.
        if (!checkInput()) {
            return;
        }
        showLoading();
        // Stays disabled until showFailed or updateLogin re-enables it, so repeated taps cannot
        // send several requests.
        tvLogin.setEnabled(false);
        User user = new User();
        user.phone = ViewHelper.getText(etPhoneNum);
        String psw = ViewHelper.getText(etPassword);
        try {
            // The password is AES-encrypted and then Base64-encoded without line wraps before it
            // is sent.
            user.password = EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(psw));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getPresenter().requestLogin(user, false);
    }

    private void onMainClick(Object o) throws Exception {
        goToMain();
    }


    @Override
    public boolean canSwipeBack() {
        return false;
    }

    /**
     * * 格式验证
     */
    public boolean checkInput() {
        String username = ViewHelper.getText(etPhoneNum);
        String password = ViewHelper.getText(etPassword);

        // The phone number is checked first, so when both fields are wrong only the phone-number
        // message appears.
        if (!RegexUtil.isMobileNumber(username)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入登录密码");
            return false;
        }
        return true;
    }

    @Override
    public void showFailed(int module, String message) {
        // The module code is not used here; every failure re-enables login and shows the message
        // as given.
        tvLogin.setEnabled(true);
        ToastUtil.showShort(message);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    public void goToMain() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        // The zoom animation replaces the default transition for the activity start just made.
        getActivity().overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        if (onFinishListener != null) onFinishListener.onFinish();
    }

    @Override
    public void updateLogin(String json) {
        String decryptContent = null;
        try {
            // If decryption throws, decryptContent stays null and the else branch reports the
            // login as failed.
            decryptContent = AES7Util.decodeFromBase64(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(decryptContent)) {
            tvLogin.setEnabled(true);
            // The decrypted text is parsed as the user JSON and stored through UserHelper before
            // the main screen is opened.
            User user = Convert.fromJson(decryptContent, User.class);
            UserHelper.saveUser(user);

            goToMain();
        } else {
            tvLogin.setEnabled(true);
            ToastUtil.showShort("登录失败");
        }
    }

    @Override
    public void updateVertNumberCode(String imgBaseStr) {

    }

    @Override
    public void getNewVertNumberCode() {

    }

    public void setOnFinishListener(OnFinishListener l) {
        this.onFinishListener = l;
    }


    @Override
    public void updateCreateQrCode(byte[] bytes) {
        // This screen never calls createQrCode, so no QR image arrives here.
    }

    @Override
    public void updateGetQrCode(QrCodeResp resp) {
        // Only random and sysName are copied, and their JSON becomes the parm value passed to the
        // mini-program page.
        SimpleQrCodeResp simple = new SimpleQrCodeResp();
        simple.random = resp.random;
        simple.sysName = resp.sysName;
        LogUtil.e("----" + Convert.toJson(simple));
        // Each reply registers a handler on the link that carries the latest values.
        ViewHelper.click(tvOpenMiniProgram, (o) -> {
            WXUtils.startMP(getActivity(), "pages/main-company/company/company", "parm=" + Convert.toJson(simple));
        });
    }

    @Override
    public void updateGetQrCodeInfo(String decryptContent) {
    }

    @Override
    public void updateTelAndQQ(V2Response response) {
        Log.i("测试", "updateTelAndQQ:测试 "+response);
    }

    @Override
    public void updateTelAndQQModel(TelAndPhoneDataModel telAndPhoneDataModel) {

    }
}
