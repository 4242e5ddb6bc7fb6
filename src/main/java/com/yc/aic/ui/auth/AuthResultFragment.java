/*
 * Shows the result of a face-recognition identity check. During view setup it loads the captured
 * bitmap stored under the key from its arguments. It compresses the bitmap to JPEG, Base64-encodes
 * it and sends it to the presenter. Success comes back through updateFaceRecognitionCheck, and
 * failure through showFailed or a FaceAuthFailed event on the bus. These results set isSuccess or
 * isSTAuthFail, which decide what the next button does. After success, the flow depends on
 * onlyNeedAuth and on whether a special certificate exists for the user's id number: it ends the
 * flow, or opens PIN creation, or only closes the parent page.
 */
package com.yc.aic.ui.auth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sensetime.liveness.silent.util.SimpleImageStore;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.AddRealNameLogReq;
import com.yc.aic.model.FaceData;
import com.yc.aic.model.FaceRecord;
import com.yc.aic.model.TxFace;
import com.yc.aic.mvp.contract.CertDownloadContract;
import com.yc.aic.mvp.presenter.CertDownloadPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.ui.fragment.CreatePINFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthResultFragment extends BaseFragment<CertDownloadContract.ICertDownloadPresenter>
                       implements CertDownloadContract.ICertDownloadView {
    private static final String TAG = "Max";

    private String imageKey;
    private boolean onlyNeedAuth;
    private static final String IMAGE_KEY = "IMAGE_KEY";
    private static final String ONLY_NEED_AUTH = "ONLY_NEED_AUTH";

    /**
     * Set only by updateFaceRecognitionCheck. While false, a tap on the next button follows the
     * failure branches.
     */
    private boolean isSuccess = false;
    /**
     * Set only by the FaceAuthFailed handler. It is the one case where a tap may retry with
     * another face engine.
     */
    private boolean isSTAuthFail = false;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvResult)
    TextView rvResult;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;

    /**
     * The flag and the image key travel in the arguments Bundle, which initData reads back.
     * onlyNeedAuth set to true makes success end with FaceAuthSuccessEvent instead of the
     * certificate and PIN step.
     */
    public static AuthResultFragment newInstance(boolean onlyNeedAuth, String imageKey){
        Bundle args = new Bundle();
        args.putBoolean(ONLY_NEED_AUTH, onlyNeedAuth);
        args.putString(IMAGE_KEY, imageKey);

        AuthResultFragment fragment = new AuthResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_auth_result;
    }

    @Override
    protected CertDownloadContract.ICertDownloadPresenter createPresenter() {
        return new CertDownloadPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        // The defaults apply when a key is absent. A fragment made without newInstance would get
        // false and an empty key.
        onlyNeedAuth = getArguments().getBoolean(ONLY_NEED_AUTH, false);
        imageKey = getArguments().getString(IMAGE_KEY, "");
    }

    public void popParentPage(){
        // Closing the parent page is left to whatever handles PopParent with code 1003 on the bus.
        BusUtil.post(new Event.PopParent(1003));
    }

    @Override
    protected void initView() {
        super.initView();

        // Registering here and unregistering in onDestroy limits FaceAuthFailed delivery to that
        // span.
        BusUtil.register(this);

        toolbarTitle.setText("身份认证");
        initToolbarNav(toolbar);

        tvNext.setOnClickListener(v -> {
            try {
                if (isSuccess) {
                    // This fragment is popped first, and the events and navigation that follow act
                    // on the pages beneath it.
                    pop();
                    if(onlyNeedAuth){
                        popParentPage();
                        BusUtil.post(new Event.FaceAuthSuccessEvent());
                        return;
                    }

                    // Without a special certificate for the user's id number, PIN creation is
                    // opened. Otherwise the parent page is simply closed.
                    if (!CertHelper.checkSpecialCertExist(UserHelper.getIdCardNumber())) {
                        // The 300 ms delay runs the parent pop and the PIN navigation on the main
                        // thread after this fragment's own pop has been posted.
                        tvNext.postDelayed(()->{
                            popParentPage();
                            navigate(CreatePINFragment.newInstance());
                        }, 300);
                    }else {
                        popParentPage();
                    }
                }else{
                    if (isSTAuthFail) {//身份认证失败，需要校验是否支持TX
                        ArrayList<String> faceEngines = AppContext.getFaceEngines();
                        // A retry asks the presenter for a TX face id only when AppContext lists
                        // the TX engine. With no engines, or without TX, the tap just closes this
                        // page.
                        if (faceEngines.size() > 0 && faceEngines.contains("TX")) {//重新认证
                            showLoading();
                            getPresenter().requestGetTxFaceId();
                        }else {
                            pop();
                        }
                    }else {
                        pop();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while handling the tap is caught and printed, so the tap
                // cannot crash the page.
                e.printStackTrace();
            }
        });

        // The bitmap is fetched from SimpleImageStore by the key received in the arguments.
        Bitmap bitmap = SimpleImageStore.getInstance().get(imageKey);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //以80%质量压缩为JPEG
        bitmap.compress(Bitmap.CompressFormat.JPEG,80,baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the encoded image as one line with no line breaks.
        String picturePath = Base64.encodeToString(bytes, Base64.NO_WRAP);

        //控制刷新框显示
        showLoading();
        // The Base64 string goes in pictureString, and the presenter's reply arrives through
        // updateFaceRecognitionCheck or showFailed.
        FaceData data = new FaceData();
        data.pictureString=picturePath;
        getPresenter().faceRecognitionCheck(data);
    }

    @Override
    public void updateFaceRecognitionCheck() {
        ivRightIcon.setImageResource(R.mipmap.success);
        tvSuccess.setText("身份认证成功");
        tvNext.setText("确定");
        isSuccess = true;
        // The next button's handler checks isSuccess, which is set to true just above, so a tap
        // now takes the success path.
        tvNext.setVisibility(View.VISIBLE);
        //记录实名认证flag
        AppContext.setIsOnceAuthed(true);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The base loading state and the page's own progress bar are switched together.
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread, so it can update views directly. It switches the button to the
     * failure case by setting isSTAuthFail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceAuthFailed(Event.FaceAuthFailed failed){
        pbLoading.setVisibility(View.GONE);
        isSTAuthFail = true;
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("确定");
        tvSuccess.setText("身份认证失败");

        ToastUtil.showShort(failed.message);
    }

    @Override
    public void updateAuthSignature(String signature) {
        System.out.println(12355);
    }

    @Override
    public void updateGetTxFaceId(TxFace face) {
        Bundle entity = new Bundle();
    }

    private void requestAddFaceRecord(String orderNo, boolean isSuccess){
        FaceRecord data = new FaceRecord();
        data.orderNo = orderNo;
        // The boolean is sent as the strings "YES" and "NO".
        data.isSuccess = isSuccess?"YES":"NO";
        getPresenter().requestAddFaceRecord(data);
    }

    @Override
    public void updateAddFaceRecord() {
        Log.i(TAG, "记录实名记录返回");
    }

    private void requestAddRealNameLog(boolean isSuccess){
        AddRealNameLogReq data = new AddRealNameLogReq();
        // The same "YES"/"NO" mapping is used for the real-name log request.
        data.isSuccess = isSuccess?"YES":"NO";
        getPresenter().requestAddRealNameLog(data);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching this fragment while
        // it is being destroyed.
        BusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public void checkCertExistSuccess() {}

    @Override
    public void downloadCertSuccess() {}

    @Override
    public void deleteCertSuccess() {}

    @Override
    public void updateRefreshCustomerByCert() {

    }

    @Override
    public void showFailed(int errorCode, String message) {
        super.showFailed(errorCode, message);

        ToastUtil.showShort(message);


        // Only the button text and the result text change here. isSuccess stays false and
        // isSTAuthFail keeps its value, so unless a FaceAuthFailed event arrived earlier, a tap
        // pops this page.
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText("重新认证");
        tvSuccess.setText("身份认证失败");
    }
}
