/*
 * Shows a message dialog with a confirm button and an optional cancel button. Content comes from
 * the constructor, while the title, confirm label and cancel visibility come from chained setters
 * read in initView during onCreate, so they must be set before the first show. Confirm only
 * forwards the click to the listener, and cancel only dismisses.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yc.aic.R;

/**
 * 单按钮弹出框  取消
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvSure, tvCancel;
    private TextView tvContent;
    private Context context;
    private View split;
    private String positiveName;
    private String title;
    /**
     * The cancel button and its divider stay as the layout defines them unless showNegativeButton
     * sets this to true.
     */
    private boolean isShowCancel = false;
    private OnDialogListener listener;
    private String content;


    public PromptDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
    }

    /**
     * This is the only constructor that sets the listener, so dialogs made any other way leave
     * confirm with no effect.
     */
    public PromptDialog(Context context, int themeResId, String content, OnDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    public PromptDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PromptDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content = content;
    }

    protected PromptDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public PromptDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PromptDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public PromptDialog showNegativeButton() {
        this.isShowCancel = true;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);
        // Outside touches do not cancel the dialog, so it closes through cancel or through code
        // that reacts to confirm.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tvContent = findViewById(R.id.content);
        tvTitle = findViewById(R.id.title);
        tvSure = findViewById(R.id.tvSure);
        split = findViewById(R.id.split);
        tvCancel = findViewById(R.id.tvCancel);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Content is set even when null, which leaves the text view blank.
        tvContent.setText(content);

        if (!TextUtils.isEmpty(positiveName)) {
            tvSure.setText(positiveName);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The divider is shown together with the cancel button.
        if (isShowCancel) {
            split.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                //点击取消退出
                dismiss();
                break;
            case R.id.tvSure:
                if (listener != null) {
                    // The listener receives the tvSure id and the dialog. The dialog stays open
                    // unless the listener dismisses it.
                    listener.onClick(PromptDialog.this, R.id.tvSure);
                }
                break;
        }
    }

    public interface OnDialogListener {
        void onClick(Dialog dialog, int id);
    }

}
