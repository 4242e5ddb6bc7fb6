package com.yc.aic.utils;

import android.content.Intent;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.allenliu.versionchecklib.core.VersionParams;
import com.yc.aic.common.AppContext;
import com.yc.aic.common.Event;
import com.yc.aic.ui.activity.UpdateDialogActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opens the update dialog (UpdateDialogActivity) for a newer app version and passes on how it
 * closed: UpdateDialogActivity posts Event.UpdateDialogDismiss for an optional update and
 * Event.ForceUpdate for a forced one.
 */
public class UpdateUtils {

    /**
     * Told that the update dialog closed. Returns true to keep listening for a later dismissal,
     * false when done.
     */
    public interface UpdateCallback {
        boolean onCallback();
    }

    private UpdateCallback onContinue;
    private UpdateCallback onClose;

    public static UpdateUtils newInstance() {
        return new UpdateUtils();
    }

    /**
     * Starts UpdateDialogActivity with the VersionParams extra.
     *
     * @param versionCode version code of the new package, or -1 when unknown; it names the
     *                    downloaded file
     * @param onContinue  called when the dialog of an optional update closes, so the caller can go
     *                    on; may be null
     * @param onClose     called when the dialog of a forced update closes, so the caller can close
     *                    its page; may be null
     */
    public void update(String downloadUrl, String title, String content, boolean isForce, int versionCode,
                       UpdateCallback onContinue, UpdateCallback onClose) {
        this.onContinue = onContinue;
        this.onClose = onClose;
        if (onContinue != null || onClose != null) {
            BusUtil.register(this);
        }
        VersionParams versionParams = new VersionParams.Builder()
                .setDownloadUrl(downloadUrl)
                .setTitle(title)
                .setUpdateMsg(content)
                .setForceUpdate(isForce)
                .setVersionCode(versionCode)
                .build();
        // Started from the application context, so it needs a task of its own.
        Intent intent = new Intent(AppContext.getInstance(), UpdateDialogActivity.class);
        intent.putExtra(VersionDialogActivity.VERSION_PARAMS_KEY, versionParams);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDialogDismiss(Event.UpdateDialogDismiss updateDialogDismiss) {
        handle(onContinue);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceUpdate(Event.ForceUpdate forceUpdate) {
        handle(onClose);
    }

    private void handle(UpdateCallback callback) {
        boolean keepListening = callback != null && callback.onCallback();
        if (!keepListening) {
            BusUtil.unregister(this);
        }
    }
}
