/*
 * Shows a centered dialog with a given text and a control that closes it. The base dialog calls
 * makeContentView to inflate the layout, then setContentViewAfter to fill in the text and wire the
 * control.
 */
package com.yc.aic.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.common.BaseDialog;

import com.yc.aic.R;

public class AnnouncementDialog extends BaseDialog {
    private Activity mContent;
    private String mHint;

    public AnnouncementDialog(Activity activity, String content) {
        super(activity);
        mContent = activity;
        mHint = content;
        setGravity(Gravity.CENTER);
    }

    public static AnnouncementDialog newInstance(Activity activity, String content) {
        return new AnnouncementDialog(activity, content);
    }

    @Override
    protected View makeContentView() {
        // Inflates with the application context of the stored activity and no parent view.
        return LinearLayout.inflate(mContent.getApplicationContext(), R.layout.announcement_dialog_layout, null);
    }

    @Override
    protected void setContentViewAfter(View contentView) {
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        TextView tvRead = contentView.findViewById(R.id.tv_read);

        tvContent.setText(mHint);
        // Tapping the read control dismisses the dialog; no other result is reported back.
        tvRead.setOnClickListener(v -> dismiss());
    }
}
