/*
 * Collects a certificate PIN, downloads the user's certificate, then opens signing for one
 * application or a batch. The screen first shows an authorization dialog, and declining it leaves
 * the screen. Pressing next requests the phone-state permission; on grant, getPermissionYes checks
 * the PIN and asks the presenter to refresh the customer record. updateRefreshCustomerByCert then
 * calls downloadCert with the stored identity and the PIN in etPin. downloadCertSuccess marks the
 * user as authenticated and navigates on, while showFailed re-enables the next button that
 * getPermissionYes disabled. isSingle, read from the arguments, decides whether applyId or appids
 * is used.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.Name;
import com.yc.aic.model.TxFace;
import com.yc.aic.mvp.contract.CertDownloadContract;
import com.yc.aic.mvp.presenter.CertDownloadPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.dialog.CertPowerVerDialog;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置证书密码并下载证书
 */
public class CreatePINFragment extends BaseFragment<CertDownloadContract.ICertDownloadPresenter>
    implements CertDownloadContract.ICertDownloadView {

  public static final String TAG = "CreatePINFragment";

  EditText etPin;
  ImageView ivShowPassword;
  Toolbar toolbar;
  CertPowerVerDialog certPowerVerDialog;
  TextView btnNext;

  /**
   * Flipped by ivShowPassword; false means the PIN is masked.
   */
  private boolean isShowPassword; //密码是否显示，默认为false

  TextView toolbarTitle;
  ProgressBar pbLoading;

  /**
   * 是否为单个下载还是批量下载
   * true为单独下载,false为批量下载
   */
  public boolean isSingle = false;
  /**
   * applyId is set only in single mode and appids only in batch mode; the other keeps its default.
   */
  int applyId;
  ArrayList<Integer> appids;

  public static CreatePINFragment newInstance() {
    return new CreatePINFragment();
  }

  public static CreatePINFragment newInstance(int applyId) {
    CreatePINFragment fragment = new CreatePINFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("APPLY_ID", applyId);
    // IS_SINGLE tells initData which of the two id keys to read.
    bundle.putBoolean("IS_SINGLE", true);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static CreatePINFragment newInstance(ArrayList<Integer> appids) {
    CreatePINFragment fragment = new CreatePINFragment();
    Bundle bundle = new Bundle();
    bundle.putIntegerArrayList("APPLY_IDS", appids);
    bundle.putBoolean("IS_SINGLE", false);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected CertDownloadContract.ICertDownloadPresenter createPresenter() {
    return new CertDownloadPresenter();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_set_pin;
  }

  @Override protected void initData() {
    super.initData();
    isSingle = getArguments().getBoolean("IS_SINGLE");
    if (isSingle) {
      applyId = getArguments().getInt("APPLY_ID");
    } else {
      appids = getArguments().getIntegerArrayList("APPLY_IDS");
    }
    Log.i(TAG, "initData: " + applyId);
  }

  @Override protected void initView() {
    toolbarTitle.setText("身份认证");
    // The authorization dialog appears each time the view is set up, before the toolbar is
    // configured.
    showCertPowerVerDailog();
    initToolbarNav(toolbar);
    ivShowPassword.setOnClickListener(v -> {
      if (!isShowPassword) {
        ivShowPassword.setImageResource(R.mipmap.dont_show_password);
        // HideReturnsTransformationMethod shows the PIN as plain text; the else branch restores
        // masking with PasswordTransformationMethod.
        etPin.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        isShowPassword = true;
      } else {
        ivShowPassword.setImageResource(R.mipmap.show_password);
        etPin.setTransformationMethod(PasswordTransformationMethod.getInstance());
        isShowPassword = false;
      }
    });
    btnNext.setOnClickListener(v -> {
      // Request code 300 ties this request to the @PermissionYes(300) and @PermissionNo(300)
      // methods, and callback(this) makes AndPermission deliver the result to them.
      AndPermission.with(this)
          .requestCode(300)
          .permission(Manifest.permission.READ_PHONE_STATE)
          .callback(this)
          .start();
    });
  }

  @Override public void showLoading() {
    pbLoading.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    pbLoading.setVisibility(View.GONE);
  }

  @Override public void updateAuthSignature(String signature) {

  }

  @Override public void updateAddFaceRecord() {

  }

  /**
   * Runs after the customer refresh reports back, with the PIN that getPermissionYes checked.
   */
  @Override public void updateRefreshCustomerByCert() {
    String idNumber = UserHelper.getIdCardNumber();
    String name = UserHelper.getRealName();
    String phone = UserHelper.getPhoneNumber();
    String pwd = ViewHelper.getText(etPin);

    // Missing identity data stops the flow and restores the next button so the user can try again.
    if (TextUtils.isEmpty(idNumber) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
      ToastUtil.showShort("参数错误,无法下载证书");
      btnNext.setEnabled(true);
      btnNext.setBackgroundResource(R.drawable.selector_blue_btn);
      return;
    }
    showLoading();
    LogUtil.e(idNumber + "--" + name + "--" + phone);
    // The PIN is passed to downloadCert together with the stored ID number, name and phone.
    getPresenter().downloadCert(idNumber, name, phone, pwd);
  }

  /**
   * The PIN must be 6 to 12 characters inclusive, e.g. "12345" (5) is refused. Then the button
   * is disabled and greyed so the flow cannot start twice. showFailed turns it back on.
   */
  @PermissionYes(300) private void getPermissionYes(List<String> grantedPermissions) {
    String pwd = ViewHelper.getText(etPin);
    // An empty PIN gets its own message before the length check.
    if (TextUtils.isEmpty(pwd)) {
      ToastUtil.showShort("请设置证书密码");
      return;
    }
    if (pwd.length() < 6 || pwd.length() > 12) {
      ToastUtil.showShort("密码长度应为6~12位");
      return;
    }
    btnNext.setEnabled(false);
    btnNext.setBackgroundResource(R.drawable.shape_round_corner_grey_25dp);
    showLoading();
    Name name = new Name();
    // Only the ID card number is filled in for the refresh request.
    name.idCard = UserHelper.getIdCardNumber();
    getPresenter().refreshCustomerByCert(name);
  }

  /**
   * A denial only toasts; the next button was never disabled, so the user can press it again.
   */
  @PermissionNo(300) private void getPermissionNo(List<String> deniedPermissions) {
    // 用户拒绝授权。
    ToastUtil.showShort("请授权需要的权限,否则无法下载证书");
  }

  @Override public void deleteCertSuccess() {

  }

  @Override public void checkCertExistSuccess() {

  }

  @Override public void downloadCertSuccess() {
    ToastUtil.showShort("证书下载成功!");
    // 设置初次认证标记为不是第一次认证
    AppContext.setIsOnceAuthed(true);
    // The top back-stack entry is popped before navigating, and isSingle picks whether signing
    // gets the single applyId or the appids list.
    _mActivity.getSupportFragmentManager().popBackStack();
    if (isSingle) {
      NavigatorUtil.navigateToSubmitSign(applyId);
    } else {
      NavigatorUtil.navigateToSubmitSignWithAppids(appids);
    }
  }

  @Override public void showFailed(int failType, String msg) {
    // failType and msg are ignored; a fixed message is shown and the next button is re-enabled in
    // its blue style.
    ToastUtil.showShort("证书下载失败!");
    btnNext.setEnabled(true);
    btnNext.setBackgroundResource(R.drawable.selector_blue_btn);
  }

  /**
   * 显示证书授权弹出框
   */
  private void showCertPowerVerDailog() {
    certPowerVerDialog = new CertPowerVerDialog(getActivity(), R.style.dialog);
    certPowerVerDialog.show();
    // The dialog gets the activity's fragment manager after it is shown.
    certPowerVerDialog.setSupportFragment(_mActivity.getSupportFragmentManager());
    // The no button closes the dialog and pops this fragment, so refusing authorization leaves the
    // screen.
    certPowerVerDialog.setNoButtonClick(new View.OnClickListener() {
      @Override public void onClick(View v) {
        certPowerVerDialog.dismiss();
        pop();
      }
    });
    certPowerVerDialog.setYesButtonClick(new View.OnClickListener() {
      // The yes button only closes the dialog and leaves the user on the PIN form.
      @Override public void onClick(View v) {
        certPowerVerDialog.dismiss();
      }
    });
  }

  @Override public void updateGetTxFaceId(TxFace face) {

  }

  @Override public void updateFaceRecognitionCheck() {

  }
}
