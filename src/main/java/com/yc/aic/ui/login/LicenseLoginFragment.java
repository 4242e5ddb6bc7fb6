/*
 * Shows a login QR code and polls the server until the code is confirmed, then opens the main
 * screen. On the first visible event it requests a QR descriptor. updateGetQrCode stores it and
 * asks the presenter to render qrImage. updateCreateQrCode loads the bytes into ivQrCode and fires
 * the first poll at once. Each poll sends the stored qrId, and each answer that is not a confirmed
 * user schedules the next poll, so the handler and qrCodeResp carry the loop between presenter
 * callbacks.
 */
package com.yc.aic.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.http.convert.Convert;
import com.yc.aic.listener.OnFinishListener;
import com.yc.aic.model.User;
import com.yc.aic.model.login.QrCodeReq;
import com.yc.aic.model.login.QrCodeResp;
import com.yc.aic.mvp.contract.LicenseLoginContract;
import com.yc.aic.mvp.presenter.LicenseLoginPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.utils.AES7Util;

public class LicenseLoginFragment extends BaseFragment<LicenseLoginContract.ILicenseLoginPresenter> implements LicenseLoginContract.ILicenseLoginView {
    private static final int MESSAGE_TAG = 0;
    /**
     * Delay between polls in milliseconds, so a pending code is checked about every three seconds.
     */
    private static final int DELAY_TIME = 3000;
    /**
     * pbLoading and ivQrCode are assigned by LicenseLoginFragment_ViewBinding and set back to null
     * on unbind.
     */
    ProgressBar pbLoading;
    ImageView ivQrCode;
    /**
     * Makes onSupportVisible request a QR code only on the first visible event, not each time the
     * fragment returns to the front.
     */
    private boolean isFirstEnter = true;
    private QrCodeReq qrCodeReq;
    private QrCodeResp qrCodeResp;
    private OnFinishListener onFinishListener;

    public static LicenseLoginFragment newInstance() {
        return new LicenseLoginFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_license_login;
    }

    @Override
    protected LicenseLoginContract.ILicenseLoginPresenter createPresenter() {
        return new LicenseLoginPresenter();
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }

    @Override
    public void onSupportVisible() {
        if (isFirstEnter) {
            showLoading();
            requestQrCode();
            isFirstEnter = false;
        }
    }

    public void requestQrCode() {
        QrCodeReq req = new QrCodeReq();
        req.appId = "1";
        getPresenter().getQrCode(req);
    }

    @Override
    public void updateGetQrCode(QrCodeResp resp) {
        this.qrCodeResp = resp;
        getPresenter().createQrCode(resp.qrImage);
    }

    @Override
    public void updateCreateQrCode(byte[] bytes) {
        Glide.with(this).load(bytes).into(ivQrCode);
        handler.sendEmptyMessage(MESSAGE_TAG);
    }

    @Override
    public void updateGetQrCodeInfo(String info) {
        String json = null;
        try {
            // A decode failure is only printed; json stays null and the code falls through to the
            // next delayed poll.
            json = AES7Util.decodeFromBase64(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            User user = Convert.fromJson(json, User.class);
            // Login counts only when operFlag equals YES, ignoring case; a null parse result or
            // any other flag keeps polling.
            if (user != null && "YES".equalsIgnoreCase(user.operFlag)) {
                UserHelper.saveUser(user);
                // Drops any queued poll so no request goes out after navigation starts.
                handler.removeCallbacksAndMessages(null);
                goToMain();
                return;
            }
        }
        handler.sendEmptyMessageDelayed(MESSAGE_TAG, DELAY_TIME);
    }

    // 轮询二维码扫描结果
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MESSAGE_TAG) {
                if (qrCodeResp != null) {
                    if (qrCodeReq == null) {
                        qrCodeReq = new QrCodeReq();
                    }
                    qrCodeReq.appId = "1";
                    qrCodeReq.qrId = qrCodeResp.qrId;
                    getPresenter().getQrCodeInfo(qrCodeReq);
                }
            }
            return true;
        }
    });

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Clears pending polls so none fires after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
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
        getActivity().overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
        // The fragment does not close anything itself; the listener, if one is set, handles the
        // host.
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }


}
