package com.yc.aic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat mini-program launcher.
 */
public class WXUtils {

    /**
     * Same app id as LoginActivity registers with WeChat.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Original id ("gh_...") of the mini-program that holds the signing and licence pages.
     */
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_WX_MINI_PROGRAM_USER_NAME";

    /**
     * Opens the released mini-program at path, with query appended after "?" (for example
     * "parm=..."). When WeChat is not installed or refuses the request, a toast says so.
     */
    public static void startMP(Context context, String path, String query) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_USER_NAME;
        req.path = TextUtils.isEmpty(query) ? path : path + "?" + query;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        if (!api.sendReq(req)) {
            LogUtil.e("startMP: WeChat did not accept the request for " + path);
            ToastUtil.showShort("无法打开微信小程序,请确认已安装微信");
        }
    }
}
