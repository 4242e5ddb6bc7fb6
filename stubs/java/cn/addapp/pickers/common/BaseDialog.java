/*
 * Stand-in for android-pickers' dialog base (cn.addapp.pickers.common.BaseDialog), written from
 * the app's calls: the app's AnnouncementDialog and the DatePicker stand-in extend it.
 */
package cn.addapp.pickers.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog on an activity whose content view a subclass makes. The view is made on the first
 * show: makeContentView builds it, then setContentViewAfter fills it in. The dialog spans the
 * screen width and sits at the bottom unless setGravity says otherwise.
 */
public abstract class BaseDialog<V extends View> {

    protected Activity activity;
    private final Dialog dialog;
    private int gravity = Gravity.BOTTOM;
    private boolean prepared;

    public BaseDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Where the dialog window sits, e.g. Gravity.CENTER.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
        Window window = dialog.getWindow();
        if (window != null) window.setGravity(gravity);
    }

    /**
     * Builds the content view; called once, on the first show.
     */
    protected abstract V makeContentView();

    /**
     * Fills in the view just made by makeContentView (texts, click listeners).
     */
    protected abstract void setContentViewAfter(V contentView);

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        if (!prepared) {
            V contentView = makeContentView();
            dialog.setContentView(contentView);
            setContentViewAfter(contentView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(gravity);
            }
            prepared = true;
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
