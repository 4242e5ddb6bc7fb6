/*
 * Hosts the app's main screen: it loads the root MainFragment, asks the presenter for an
 * announcement and shows it in a dialog, and reacts to event-bus messages. initView registers on
 * the bus, and onDestroy unregisters. initData triggers the announcement request, whose result
 * comes back through updateAnnouncement.
 */
package com.yc.aic.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.model.AnnouncementResponse;
import com.yc.aic.mvp.contract.AnnouncementContract;
import com.yc.aic.mvp.presenter.AnnouncementPresenter;
import com.yc.aic.mvp.views.BaseActivity;
import com.yc.aic.ui.dialog.AnnouncementDialog;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<AnnouncementContract.IAnnouncementPresenter> implements AnnouncementContract.IAnnouncementView {
    /**
     * Set on the first ReLogin event and never reset, so later events in this instance produce no
     * second toast or navigation.
     */
    private boolean isReloadLogin;
    private AnnouncementDialog mAnnouncementDialog;

    @Override
    public AnnouncementPresenter createPresenter() {
        return new AnnouncementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        BusUtil.register(this);

        // A missing flag defaults to false, so CertHelper stays uninitialised until the stored
        // privacy agreement is true.
        if (SpUtils.getInstance().getBoolean("privacy_agree", false)) {
            CertHelper.init(this);
        }

        // After recreation the fragment already exists, and loading it again would stack a second
        // MainFragment in the container.
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            loadRootFragment(R.id.mainContainer, MainFragment.newInstance());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().requestAnnouncement();
    }

    @Override
    protected void onDestroy() {
        BusUtil.unregister(this);
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (mAnnouncementDialog != null && mAnnouncementDialog.isShowing()) {
            mAnnouncementDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as -1, so only an explicit 0 posts RevWxCode.
        int type = intent.getIntExtra("EXTRA_WX_RESP", -1);
        if (type == 0) {
            BusUtil.post(new Event.RevWxCode(0));
        }
    }

    @Override
    public void updateAnnouncement(AnnouncementResponse response) {
        // TextUtils.equals tolerates null, so a null isDisplay simply shows nothing.
        if (TextUtils.equals(response.isDisplay, "YES")) {
            mAnnouncementDialog = AnnouncementDialog.newInstance(this, response.description);
            mAnnouncementDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLogin(Event.ReLogin reLogin) {
        if (!isReloadLogin) {
            isReloadLogin = true;
            ToastUtil.showShort("会话已失效,请重新登录");
            // The Handler binds to the main looper because the subscriber runs on MAIN; the 1500
            // ms delay lets the toast appear before login opens and this activity finishes.
            new Handler().postDelayed(() -> {
                NavigatorUtil.navigateToLogin(this);
                finish();
            }, 1500);
        }
    }
}
