/*
 * Stand-in for CheckVersionLib's dismiss listener (com.allenliu.versionchecklib.callback), written
 * from the app's calls.
 */
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

/**
 * Told when VersionDialogActivity's update dialog has been dismissed, for whatever reason.
 */
public interface DialogDismissListener {

    void dialogDismiss(DialogInterface dialog);
}
