package com.yc.aic.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.aic.common.AppContext;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.login.LoginActivity;
import com.yc.aic.utils.WXUtils;

/**
 * WeChat callback screen. When the mini program returns, it brings back the screen that opened it
 * (AppContext.getOriginPath(): 0 = LoginActivity, 1 = MainActivity) with the result code in
 * EXTRA_WX_RESP, and closes itself. Both targets are singleTask, so they get it in onNewIntent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String EXTRA_WX_RESP = "EXTRA_WX_RESP";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the one LoginActivity registers.
        api = WXAPIFactory.createWXAPI(this, WXUtils.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // The app sends no requests to this screen; there is nothing to show.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // errCode 0 (BaseResp.ErrCode.ERR_OK) is the only value the receivers act on.
            Class<?> target = null;
            if (AppContext.getOriginPath() == 0) {
                target = LoginActivity.class;
            } else if (AppContext.getOriginPath() == 1) {
                target = MainActivity.class;
            }
            if (target != null) {
                Intent intent = new Intent(this, target);
                intent.putExtra(EXTRA_WX_RESP, baseResp.errCode);
                startActivity(intent);
            }
        }
        finish();
    }
}
