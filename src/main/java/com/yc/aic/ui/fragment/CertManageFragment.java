/*
 * Lets the user start a certificate reset only after re-entering their login password. Clicking
 * the reset button opens a password dialog for the stored phone number. The dialog's callback
 * checks the length, builds a User from the phone, the captcha and the encoded password, and
 * passes it to the presenter's verUserPassword. A successful result arrives in
 * verUserPasswordResult, which closes the dialog and opens the reset screen; failures only show a
 * toast.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.User;
import com.yc.aic.mvp.contract.CertManageContract;
import com.yc.aic.mvp.presenter.CertManagePresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.dialog.VerUserPasswordDialog;
import com.yc.aic.utils.AES7Util;
import com.yc.aic.utils.EncryptUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

public class CertManageFragment extends BaseFragment<CertManageContract.ICertManagePresenter>
    implements CertManageContract.ICertManageView {

  private static final String TAG = "CertManageFragment";

  VerUserPasswordDialog verUserPasswordDialog;
  Toolbar toolbar;
  TextView toolbarTitle;
  Button resetCertBtn;

  public static CertManageFragment newInstance(int appId) {
    CertManageFragment fragment = new CertManageFragment();
    Bundle bundle = new Bundle();
    bundle.putString("app_id", String.valueOf(appId));
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_cert_manage;
  }

  @Override protected void initView() {
    toolbarTitle.setText("证书管理");
    initToolbarNav(toolbar);
    // Each click builds a fresh dialog and overwrites the previous reference in
    // verUserPasswordDialog.
    resetCertBtn.setOnClickListener(v -> checkUserPassowordValidate());
  }

  @Override protected CertManageContract.ICertManagePresenter createPresenter() {
    return new CertManagePresenter();
  }

  @Override public void updateCertManage(String apps) {

  }

  /**
   * Relies on checkUserPassowordValidate having assigned verUserPasswordDialog before the
   * presenter reports back.
   */
  @Override public void verUserPasswordResult(String data) {
    verUserPasswordDialog.dismiss();
    // 跳转重设证书页面
    NavigatorUtil.navigateToCertReset();
  }

  /**
   * 检查用户密码是否正确
   */
  private void checkUserPassowordValidate() {
    verUserPasswordDialog = new VerUserPasswordDialog(getActivity(), R.style.dialog,
        UserHelper.getPhoneNumber()).setDialogValueWithCaptchaListener(
        (dialog, pass, captchaSigned) -> {
          // A 5-character password is refused with a toast, and no request is sent. There is no
          // upper length limit here.
          if (pass.length() < 6) {
            ToastUtil.showShort("登录密码长度不正确");
            return;
          }
          String phoneStr = UserHelper.getPhoneNumber();
          User user = new User();
          user.phone = phoneStr;
          user.captchaCode = captchaSigned;
          try {
            // The password goes through AES7Util.encode, and the result is Base64-encoded without
            // line breaks before it is sent.
            user.password =
                EncryptUtil.Base64Util.encryptBASE64NoWrap(AES7Util.encode(pass));
          } catch (Exception e) {
            e.printStackTrace();
          }
          getPresenter().verUserPassword(user);
        });
    verUserPasswordDialog.show();
  }

  /**
   * Only toasts the message; the password dialog is not dismissed here.
   */
  @Override public void showFailed(int code, String msg) {
    ToastUtil.showShort(msg);
  }
}
