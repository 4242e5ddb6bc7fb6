/*
 * Shows a privacy-consent dialog that cannot be cancelled, with agree, reject and view-policy
 * buttons that report to an optional listener. Agree and reject close the dialog before calling
 * back. Viewing the policy leaves it open, and without a listener it opens WebViewActivity on the
 * policy page instead.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.ui.activity.WebViewActivity;

public class PrivacyDialog extends Dialog {
    
    /**
     * 监听器
     */
    private OnPrivacyActionListener listener;

    public PrivacyDialog(Context context, OnPrivacyActionListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
        // Back and outside touches cannot close this dialog, so only agree or reject can close it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        Button btnAgree = findViewById(R.id.btnAgree);
        Button btnReject = findViewById(R.id.btnReject);
        TextView btnViewPrivacy = findViewById(R.id.btnViewPrivacy);

        btnAgree.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener runs after it has
            // started closing.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });

        btnReject.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onReject();
            }
        });

        // With a listener, that listener handles viewing the policy and the dialog stays open.
        // Without one, the default page opens on top of the still-showing dialog.
        btnViewPrivacy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewPrivacy();
            } else {
                // 默认打开隐私政策的处理逻辑
                Context context = getContext();
                if (context != null) {
                    // WebViewActivity receives the address in the url extra and the page title in
                    // the title extra.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", "https://service.example/CA/privacy.html");
                    intent.putExtra("title", "隐私政策");
                    context.startActivity(intent);
                }
            }
        });
    }

    public interface OnPrivacyActionListener {
        void onAgree();

        void onReject();

        void onViewPrivacy();
    }
}
