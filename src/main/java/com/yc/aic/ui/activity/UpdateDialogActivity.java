/*
 * Version-check dialog that reports its own dismissal on the event bus. It tells a forced update
 * apart from an optional one using the force flag read from the launching intent.
 */
package com.yc.aic.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.allenliu.versionchecklib.core.VersionParams;
import com.yc.aic.common.Event;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.ToastUtil;

public class UpdateDialogActivity extends VersionDialogActivity implements DialogDismissListener {


    /**
     * Read once in onCreate. It stays false when the intent carries no VersionParams, and then
     * every dismissal is treated as optional.
     */
    private boolean isForceUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VersionParams versionParams = getIntent().getParcelableExtra("VERSION_PARAMS_KEY");
        if (versionParams!=null)
            isForceUpdate = versionParams.isForceUpdate;
        setDialogDismissListener(this);
    }

    @Override
    public void dialogDismiss(DialogInterface dialog) {
        // Dismissing a forced update shows a toast asking the user to update to the latest version
        // and posts ForceUpdate. An optional update only posts UpdateDialogDismiss.
        if (isForceUpdate) {
            ToastUtil.showShort("App重要升级,请更新到最新版本");
            BusUtil.post(new Event.ForceUpdate());
        } else {
            BusUtil.post(new Event.UpdateDialogDismiss());
        }
    }
}
