/*
 * A modal prompt dialog with a content text, an optional title and three text buttons, built from
 * the dialog_save_prompt layout. Set the texts through the chainable setters before the dialog is
 * first shown, because onCreate copies them into the views only once. Clicks on the three buttons
 * go to the OnDialogListener with the clicked view's id. Only the cancel button also dismisses the
 * dialog, so the listener has to dismiss it for the other two.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yc.aic.R;

public class SavePromptDialog extends Dialog implements View.OnClickListener {

    private String content, title;

    private String positiveName, negativeName, neutralName;

    private TextView tvContent, tvYes, tvNo, tvCancel, tvTitle;

    /**
     * Receives every button click. Only the four-argument constructor sets it, so with the other
     * constructors only cancel does anything, and it just dismisses.
     */
    private OnDialogListener listener;

    private Context mContext;

    /**
     * Leaves content null, so the content view shows empty text, and uses the default dialog theme
     * instead of R.style.dialog.
     */
    public SavePromptDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SavePromptDialog(Context context, String content) {
        super(context, R.style.dialog);
        mContext = context;
        this.content = content;
    }

    public SavePromptDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
    }

    public SavePromptDialog(Context context, int themeResId, String content, OnDialogListener listener) {
        super(context, themeResId);
        mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected SavePromptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public SavePromptDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SavePromptDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public SavePromptDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public SavePromptDialog setNeutralButton(String neutralName) {
        this.neutralName = neutralName;
        return this;
    }

    /**
     * which is R.id.tvYes, R.id.tvNo or R.id.tvCancel, so the listener tells the buttons apart by
     * view id.
     */
    public interface OnDialogListener {
        void onClick(Dialog dialog, int which);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_prompt);
        // Touching outside never closes the dialog, but the back key still can unless it was built
        // with cancelable false.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvContent = findViewById(R.id.content);
        tvTitle = findViewById(R.id.title);
        tvYes = findViewById(R.id.tvYes);
        tvYes.setOnClickListener(this);
        tvNo = findViewById(R.id.tvNo);
        tvNo.setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);

        tvContent.setText(content);

        if (!TextUtils.isEmpty(positiveName)) {
            tvYes.setText(positiveName);
        }

        // The negative name labels tvCancel and the neutral name labels tvNo. A null or empty name
        // keeps the layout's own text.
        if (!TextUtils.isEmpty(negativeName)) {
            tvCancel.setText(negativeName);
        }

        if (!TextUtils.isEmpty(neutralName)) {
            tvNo.setText(neutralName);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYes:
                if (listener != null)
                    listener.onClick(this, R.id.tvYes);
                break;
            case R.id.tvCancel:
                if (listener != null)
                    listener.onClick(this, R.id.tvCancel);
                // Cancel is the only button that closes the dialog itself, and it does so after
                // the listener has run.
                dismiss();
                break;
            case R.id.tvNo:
                if (listener != null)
                    listener.onClick(this, R.id.tvNo);
                break;
        }
    }
}
