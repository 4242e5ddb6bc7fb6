/*
 * Shows QR codes that send the user to face verification in outside apps, then checks the
 * verification result and moves on. The arguments written by one of the two factories choose
 * single mode (one app id, kept as a string) or batch mode (a list of ids), and isSingle picks the
 * branch in every later method. loadData asks the presenter for the QR content and the status, and
 * the presenter answers through updateFaceQrCode and notifyFaceVerStatus. On a passing result this
 * screen is popped, and the user goes to PIN creation or to sign submission, depending on whether
 * a certificate exists for their id card number.
 */
package com.yc.aic.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.BatchCertResultReq;
import com.yc.aic.model.FaceQrCode;
import com.yc.aic.mvp.contract.FaceVerContract;
import com.yc.aic.mvp.presenter.FaceVerPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.PhotoUtils;
import com.yc.aic.utils.QrCodeUtils;
import com.yc.aic.utils.StringUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceVerFragment extends BaseFragment<FaceVerContract.IFaceQrCodePresenter>
  implements FaceVerContract.IFaceQrCodeView {
  private static final String TAG = "FaceVerFragment";
  /**
   * Used by the 5-second polling loop. runnable is replaced on each startFaceVerResultQuery call,
   * and stopFaceVerResultQuery removes only the current one.
   */
  public Handler handler = new Handler();
  public Runnable runnable;
  Toolbar toolbar;
  TextView toolbarTitle;
  TextView faceText;

  ImageView zfbQrCodeImg;

  ImageView wxQrCodeImg;

  Button noOverBtn;
  Button overBtn;
  Button toNextPage;

  TextView zfbQrCodeText;
  TextView wxQrCodeText;

  boolean isSingle;
  String appId;
  ArrayList<Integer> appIds;

  /**
   * The polling runnable reposts itself while this is 0, and any other value makes it show the
   * completion dialog instead.
   */
  int faceStatus = 0;

  /**
   * Single-mode factory: the id is stored as a string under "app_id" and parsed back when
   * navigating, so 12 is stored as "12" and later read back as 12.
   */
  public static FaceVerFragment newInstance(int appId) {
    FaceVerFragment fragment = new FaceVerFragment();
    Bundle bundle = new Bundle();
    bundle.putString("app_id", String.valueOf(appId));
    bundle.putBoolean("IS_SINGLE", true);
    fragment.setArguments(bundle);
    return fragment;
  }
  /**
   * Batch-mode factory: the list is stored as given and later turned into one request item per id.
   */
  public static FaceVerFragment newInstance(ArrayList<Integer> appIds) {
    FaceVerFragment fragment = new FaceVerFragment();
    Bundle bundle = new Bundle();
    bundle.putIntegerArrayList("app_ids", appIds);
    bundle.putBoolean("IS_SINGLE", false);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void initData() {
    // Only the field for the chosen mode is set and the other stays null, so every use of appId or
    // appIds has to be guarded by isSingle; in batch mode this log prints null.
    isSingle = getArguments().getBoolean("IS_SINGLE");
    if(isSingle){
      appId = getArguments().getString("app_id");
    }else{
      appIds = getArguments().getIntegerArrayList("app_ids");
    }


    Log.i(TAG, "initData: " + appId);
  }

  @Override
  protected void initView() {
    toolbarTitle.setText("人脸识别认证");
    initToolbarNav(toolbar);

    // A long press on either QR image asks for confirmation before saving that image to the
    // gallery. Returning true consumes the long press.
    zfbQrCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您的二维码图片将会保存到您的本地相册，您确定么?");
        builder.setPositiveButton("确定", (dialog, which) -> {
          showLoading();
          PhotoUtils.saveImageToGallery(getActivity().getApplicationContext(), zfbQrCodeImg);
          dialog.dismiss();
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
          dialog.dismiss();
        });

        builder.show();
        return true;
      }
    });

    wxQrCodeImg.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("您的二维码图片将会保存到您的本地相册，您确定么?");
        builder.setPositiveButton("确定", (dialog, which) -> {
          showLoading();
          PhotoUtils.saveImageToGallery(getActivity().getApplicationContext(), wxQrCodeImg);
          dialog.dismiss();
        });

        builder.setNegativeButton("取消", (dialog, which) -> {
          dialog.dismiss();
        });

        builder.show();
        return true;
      }
    });

    noOverBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ToastUtil.showShort("请保存对应二维码，到指定APP扫码");
      }
    });

    // Lets the user send the same status check that loadData sends, at any time.
    overBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        queryFaceVerResult();
      }
    });

    toNextPage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });
    toNextPage.setVisibility(View.GONE);
  }

  @Override
  protected void loadData() {
    // Loading is shown before both requests, which are sent back to back without waiting, so the
    // status answer may arrive before the QR codes.
    showLoading();
    requestQrCodeContent();
    queryFaceVerResult();
  }

  @Override
  protected FaceVerContract.IFaceQrCodePresenter createPresenter() {
    return new FaceVerPresenter();
  }

  @Override
  public boolean canSwipeBack() {
    return false;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_face_ver;
  }

  @Override
  public void updateFaceQrCode(FaceQrCode faceQrCode) {
    // Each part is hidden when its text is empty, so a response carrying only one URI shows only
    // that app's code and label; the codes are drawn as 300 by 300 bitmaps.
    if(StringUtil.isEmpty(faceQrCode.text)){
      faceText.setVisibility(View.GONE);
    }else{
      faceText.setText(faceQrCode.text);
    }

    if(StringUtil.isEmpty(faceQrCode.aliCodeUri)){
      zfbQrCodeText.setVisibility(View.GONE);
      zfbQrCodeImg.setVisibility(View.GONE);
    }else{
      zfbQrCodeImg.setImageBitmap(new QrCodeUtils().generateQRCode(faceQrCode.aliCodeUri, 300, 300));
    }

    if(StringUtil.isEmpty(faceQrCode.wxCodeUri)){
      wxQrCodeImg.setVisibility(View.GONE);
      wxQrCodeText.setVisibility(View.GONE);
    }else{
      wxQrCodeImg.setImageBitmap(new QrCodeUtils().generateQRCode(faceQrCode.wxCodeUri, 300, 300));
    }
  }

  public void requestQrCodeContent(){
    getPresenter().requestFaceQrCode();
  }

  public void requestFaceVerStatus(){
    // Batch mode sends a single request that pairs every app id with the same id card number; for
    // example, ids [3, 7] give the two items {3, card} and {7, card}.
    if(!isSingle){
      List<BatchCertResultReq> params = new ArrayList<>();
      for(Integer id : appIds){
        BatchCertResultReq batchCertResultReq = new BatchCertResultReq();
        batchCertResultReq.appId = id;
        batchCertResultReq.idCard = UserHelper.getIdCardNumber();
        params.add(batchCertResultReq);
      }
      getPresenter().requestBatchFaceVerStatus(params);
    }else{
      getPresenter().requestFaceVerStatus(appId, UserHelper.getIdCardNumber());
    }
  }

  @Override
  public void notifyFaceVerStatus(V2Response<String> result){
    // Only a rspCd of exactly "00000" counts as passed. Any other code opens a dialog whose cancel
    // button leaves the screen, while its confirm button stays here.
    if (result.rspCd.equals("00000")){
      boolean isCertExist = CertHelper.checkSpecialCertExist(UserHelper.getIdCardNumber());
      if(!isCertExist){
        // The back stack is popped before navigating, so the next screen replaces this one instead
        // of stacking on top of it.
        _mActivity.getSupportFragmentManager().popBackStack();
        if(isSingle){
          // parseInt reverses the String.valueOf done in newInstance.
          navigate(CreatePINFragment.newInstance(Integer.parseInt(appId)));
        }else{
          navigate(CreatePINFragment.newInstance(appIds));
        }

      }else{
        _mActivity.getSupportFragmentManager().popBackStack();
        if(isSingle){
          NavigatorUtil.navigateToSubmitSign(Integer.valueOf(appId));
        }else{
          NavigatorUtil.navigateToSubmitSignWithAppids(appIds);
        }
      }
    }else{
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle("温馨提示");
      builder.setMessage("认证未通过， 请使用总局“登记身份验证小程序”验证通过后再来尝试.");
      builder.setPositiveButton("确定", (dialog, which) -> {
        showLoading();
        dialog.dismiss();
      });

      builder.setNegativeButton("取消", (dialog, which) -> {
        dialog.dismiss();
        _mActivity.onBackPressed();
      });

      builder.show();
    }
  }

  /**
   * Called by the presenter when the certificate exists; it goes straight to sign submission
   * without popping this screen.
   */
  @Override
  public void checkCertExistSuccess() {
    if(isSingle){
      NavigatorUtil.navigateToSubmitSign(Integer.valueOf(appId));
    }else{
      NavigatorUtil.navigateToSubmitSignWithAppids(appIds);
    }
  }

  /**
   * On failure, it asks the presenter to check the certificate again for the same id card number.
   */
  @Override
  public void checkCertExistFail() {
    //查询证书也需要传递
    getPresenter().checkCertExist(UserHelper.getIdCardNumber());
  }

  /**
   * Every 5 seconds each run sends a status request, then reposts itself while faceStatus is 0.
   * Otherwise it shows a dialog, and both of its buttons stop the polling; the confirm path
   * navigates with appId, which only single mode sets.
   */
  private void startFaceVerResultQuery(){
    runnable = new Runnable() {
      @Override
      public void run() {
        queryFaceVerResult();

        if(faceStatus == 0){
          handler.postDelayed(this, 5000);
        }else{
          AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
          builder.setTitle("温馨提示");
          builder.setMessage("您已完成人脸认证，是否进入下一步?");
          builder.setPositiveButton("确定", (dialog, which) -> {
            showLoading();
            stopFaceVerResultQuery();
            NavigatorUtil.navigateToSubmitSign(Integer.valueOf(appId));

            dialog.dismiss();
          });

          builder.setNegativeButton("取消", (dialog, which) -> {
            stopFaceVerResultQuery();
            dialog.dismiss();
            _mActivity.onBackPressed();
          });

          builder.show();
        }
      }
    };
    handler.postDelayed(runnable, 5000);
  }

  /**
   * removeCallbacks drops a run of the current runnable that is still pending; a run that is
   * already executing finishes.
   */
  private void stopFaceVerResultQuery(){
    handler.removeCallbacks(runnable);
  }

  /**
   * Button clicks, loadData and the polling loop all go through this one entry point to
   * requestFaceVerStatus.
   */
  private void queryFaceVerResult(){
    requestFaceVerStatus();
  }
}
