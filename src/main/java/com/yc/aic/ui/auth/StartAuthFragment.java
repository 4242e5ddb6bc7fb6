/*
 * Lets the user start face liveness detection and routes its outcome. A tap on the next button
 * asks for storage and camera permissions under request code 301. When they are granted, a
 * liveness activity is launched with settings read from stored preferences. Its result either
 * navigates to the auth result screen, shows an error line, or marks an interruption that becomes
 * a toast the next time the fragment is visible. The fragment registers on the event bus in
 * initData, unregisters in onDestroy, and listens for pop events in between.
 */
package com.yc.aic.ui.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.yc.aic.type.LivenessDetectionConfiguration;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.listener.OnFinishListener;
import com.yc.aic.mvp.presenter.base.IPresenter;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.PreferenceUtil;
import com.yc.aic.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartAuthFragment extends BaseFragment {

    TextView toolbarTitle;
    Toolbar toolbar;
    ImageView imgIcon;
    TextView tvNext;
    TextView tvError;

    //标识是否只需要认证
    private boolean onlyNeedAuth;

    /**
     * Set only by result code 257, and cleared on every new result and once the toast has been
     * shown, so the toast appears at most once per interruption.
     */
    private boolean mInterrupt = false;  //标识活体检测是否被中断

    /**
     * Called on every PopParent event when set, whatever its index.
     */
    public OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    static {
        try {
            // 加载活体检测库，加载失败时仅打印异常
            System.loadLibrary("silent_liveness_fortified");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }


    /**
     * The flag travels in the arguments bundle, so it survives fragment recreation; initData reads
     * it back, defaulting to false.
     */
    public static StartAuthFragment newInstance(boolean onlyNeedAuth) {
        StartAuthFragment fragment = new StartAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ONLY_NEED_AUTH", onlyNeedAuth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        BusUtil.register(this);
        // Needs arguments to have been set, as newInstance does.
        onlyNeedAuth = getArguments().getBoolean("ONLY_NEED_AUTH", false);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbarTitle.setText("身份认证");
        initToolbarNav(toolbar);

        // callback(this) makes the permission library report back through the methods on this
        // fragment annotated with code 301.
        tvNext.setOnClickListener(view -> {
            //开始活体认证
            AndPermission.with(this).requestCode(301).permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.CAMERA).callback(this).start();
        });
    }

    /**
     * Invoked by the permission library for request code 301 when the request is granted.
     */
    @PermissionYes(301)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Every setting is read from preferences at launch time, so changes to stored values take
        // effect on the next detection.
        Intent intent = new Intent(getActivity(), SilentLivenessActivity.class);  //活体识别
        intent.putExtra("extra_liveness_detect_configuration", new LivenessDetectionConfiguration()
                .setLivenessThreshold(PreferenceUtil.getLivenessThreshold())
                .setMinDuration(PreferenceUtil.getMinDuration())
                .setMinFrames(PreferenceUtil.getMinFrameNumbers())
                .setOcclusionEnable(PreferenceUtil.isOcclusionEnable())
                .setBrownEnable(PreferenceUtil.isBrownOcclusionEnable())
                .setQualityEnable(PreferenceUtil.isQualityDetectEnable())
                .setBlurryEnable(PreferenceUtil.isBlurryFilterEnable())
                .setBlurryThreshold(PreferenceUtil.getBlurryFilterThreshold())
                .setIlluminationEnable(PreferenceUtil.isIlluminationFilter()).setLowLightThreshold(PreferenceUtil.getLowLightThreshold())
                .setHighLightThreshold(PreferenceUtil.getHighLightThreshold())
                .setDetectTimeout(PreferenceUtil.getDetectTimeoutLimit())
                .setFaceFarRate(PreferenceUtil.getFaceFarRate())
                .setFaceCloseRate(PreferenceUtil.getFaceCloseRate())
                .setEyeOpenEnable(PreferenceUtil.isEyeOpenEnable())
                .setEyeOpenThreshold(PreferenceUtil.getEyeOpenThreshold())
                .setFailToRebeginEnable(PreferenceUtil.isRebeginEnable()));

        // onActivityResult branches on resultCode alone and does not check this request code.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // True when the liveness activity reports it already handled the error itself; such
        // results skip both navigation and the error text.
        boolean inner = data != null && data.getBooleanExtra("result_deal_error_inner", false);
        // Cleared before the switch so an interruption from an earlier run cannot cause a toast
        // after a later result.
        mInterrupt = false;
        switch (resultCode) {
            case Activity.RESULT_OK:  //成功
                if (data != null && !inner) {
                    String keyName = data.getStringExtra("result_image_key");
                    //跳转认证成功界面
                    NavigatorUtil.navigateToAuthResult(onlyNeedAuth, keyName);
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
            // The interruption is only recorded here; the toast is shown by onSupportVisible after
            // the user returns.
            case 257: // 检测被中断
                mInterrupt = true;
                break;
            default: //失败
                // Example: a failure code with data carrying result_info "timeout" shows "Error:
                // timeout", while null data or inner set leaves the screen unchanged.
                if (data == null || inner) {
                    return;
                }
                String msgError = data.getStringExtra("result_info");
                tvError.setText("Error: " + msgError);
                break;
        }
    }

    @PermissionNo(301)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showShort("请授权相关权限,否则无法使用此功能");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mInterrupt) { //检测被中断时提示已取消
            mInterrupt = false;
            ToastUtil.showShort("活体检测已取消");
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_start_auth;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopParent(Event.PopParent popParent) {
        // Pops this fragment only for index 1003, but the finish listener below is notified for
        // any index.
        if (popParent.index == 1003) {
            pop();
        }
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the bus keeps no reference to a destroyed fragment.
        BusUtil.unregister(this);
        super.onDestroy();
    }
}
