/*
 * Shows a dialog that asks for a certificate PIN and hands the text the user entered to a
 * listener. The title and button labels are stored by chained setters and applied in onCreate, so
 * they must be set before the first show. The confirm button only forwards non-empty input, and it
 * never closes the dialog itself, so the listener decides when to dismiss.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.utils.ToastUtil;

public class InputCertPINDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvYes, tvNo;
    private EditText etContent;
    private Context mContext;
    private String positiveName, negativeName, neutralName;
    private String title;
    private OnDialogValueListener listener;
    private String content;


    public InputCertPINDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public InputCertPINDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This convenience constructor applies the dialog style and stores content.
     */
    public InputCertPINDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
    }

    protected InputCertPINDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public InputCertPINDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputCertPINDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public InputCertPINDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    public InputCertPINDialog setNeutralButton(String name) {
        this.neutralName = name;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not cancel it, but the Back key is not blocked here.
        setContentView(R.layout.dialog_input_cert_pin);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Each label replaces the layout's default only when it is non-empty. Null or an empty string
     * leaves the default text.
     */
    private void initView() {
        etContent = findViewById(R.id.etContent);
        tvTitle = findViewById(R.id.title);
        tvYes = findViewById(R.id.tvYes);
        tvYes.setOnClickListener(this);
        tvNo = findViewById(R.id.tvNo);
        tvNo.setOnClickListener(this);


        if (!TextUtils.isEmpty(positiveName)) {
            tvYes.setText(positiveName);
        }

        // The tvNo button takes its label from setNegativeButton, or else from setNeutralButton.
        if (!TextUtils.isEmpty(negativeName)) {
            tvNo.setText(negativeName);
        } else if (!TextUtils.isEmpty(neutralName)) {
            tvNo.setText(neutralName);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNo:
                // The cancel button closes the dialog without calling the listener.
                dismiss();
                break;
            case R.id.tvYes:
                String text = ViewHelper.getText(etContent);
                // Empty input shows a toast and keeps the dialog open, so the listener only ever
                // receives non-empty text.
                if (TextUtils.isEmpty(text)){
                    ToastUtil.showShort("请输入证书密码");
                    return;
                }
                if (listener != null) {
                    // The dialog stays open after this call. The listener gets the dialog so it
                    // can dismiss it, for example once the PIN checks out.
                    listener.onDialogValue(InputCertPINDialog.this, text);
                }
                break;
        }
    }

    public InputCertPINDialog setDialogValueListener(OnDialogValueListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnDialogValueListener {
        void onDialogValue(Dialog dialog, String text);
    }
}
