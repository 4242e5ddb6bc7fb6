/*
 * Shows a splash image, checks the server for a newer app version, then routes to login or the
 * main screen depending on whether a user is logged in. The update request goes out 800 ms after
 * initView. The reply, a failure, or the update dialog being dismissed each end in navigateToPage,
 * which pads the delay so the splash lasts at least two seconds from initView. When the server
 * version is newer, UpdateUtils shows the update prompt, and a ForceUpdate event closes the
 * screen.
 */
package com.yc.aic.ui.activity;

import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.AppUpdateReq;
import com.yc.aic.model.AppUpdateResp;
import com.yc.aic.mvp.contract.AppUpdateContract;
import com.yc.aic.mvp.presenter.AppUpdatePresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.utils.AppInfoUtil;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.UpdateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 闪屏
 *
 */
public class SplashActivity extends BaseActivity<AppUpdateContract.IAppUpdatePresenter>
        implements AppUpdateContract.IAppUpdateView {
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Minimum splash duration in milliseconds, counted from startTime.
     */
    private static final int SPLASH_WAIT_TIME = 2000;

    private long startTime;

    @Override
    public AppUpdateContract.IAppUpdatePresenter createPresenter() {
        return new AppUpdatePresenter();
    }

    @Override
    protected void initView() {
        BusUtil.register(this);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.splash_logo));
        // Start of the splash window; navigateToPage subtracts the elapsed time since this point
        // from SPLASH_WAIT_TIME.
        startTime = System.currentTimeMillis();
        imageView.postDelayed(() -> {
            /**
             * 请求检测更新
             */
            AppUpdateReq req = new AppUpdateReq();
            req.osType = 1;
            req.version = AppInfoUtil.getLocalVersionName(AppContext.getInstance());
            getPresenter().requestAppUpdate(req);
        }, 800);
    }

    @Override
    public void appUpdate(AppUpdateResp resp) {
        if (TextUtils.isEmpty(resp.version) || TextUtils.isEmpty(resp.downloadUrl)) {
            //没获取到版本信息 直接进入相应页面
            navigateToPage();
            return;
        }
        String localVersionName = AppInfoUtil.getLocalVersionName(AppContext.getInstance());
        if (TextUtils.isEmpty(localVersionName)) {
            navigateToPage();
            return;
        }
        int compare = AppInfoUtil.compareVersion(localVersionName, resp.version);
        // Per this branch, only a negative result counts as the server version being newer; zero
        // or positive navigates straight on.
        if (compare >= 0) {
            //本地版本不低于服务端版本  进入相应页面
            navigateToPage();
            return;
        }
        //本地版本小 拉起更新页面
        UpdateUtils update = UpdateUtils.newInstance();
        update.update(resp.downloadUrl,
                "检测到新版本",
                TextUtils.isEmpty(resp.description) ? "" : resp.description,
                "YES".equalsIgnoreCase(resp.isForce),
                -1,
                () -> {
                    //进入相应页
                    navigateToPage();
                    return false;
                }, () -> {
                    //关闭页面
                    finish();
                    return false;
                });


    }

    @Override
    public void showFailed(int req, String err) {
        //没获取到更新数据  直接进入页面
        navigateToPage();

    }

    /**
     * 进入相应页面
     */
    public void navigateToPage() {
        // Remaining wait: with 2000 ms and 1200 ms elapsed, ins is 800. Once two seconds have
        // passed, ins is zero or negative and a fixed 500 ms delay is used instead.
        long ins = SPLASH_WAIT_TIME - (System.currentTimeMillis() - startTime);
        imageView.postDelayed(() -> {
            // Login state is read when the delayed task runs, not when navigateToPage is called.
            boolean login = UserHelper.isLogin();
            if (!login) {
                NavigatorUtil.navigateToLogin(this);
            } else {
                NavigatorUtil.navigateToMain(this);
            }
        }, ins <= 0 ? 500 : ins);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDialogDismiss(Event.UpdateDialogDismiss updateDialogDismiss) {
        //更新dialog消失 直接进入相应页面
        navigateToPage();
    }

    @Override
    protected void onDestroy() {
        BusUtil.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdate(Event.ForceUpdate forceUpdate) {
        //强制更新  关闭页面
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
