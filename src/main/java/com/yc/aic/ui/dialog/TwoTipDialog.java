/*
 * Shows a tip dialog with a title, scrollable content and one OK button that dismisses it. The
 * title and content are stored by chained setters and copied into the views in initView during
 * onCreate, so they must be set before the first show.
 */
package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.yc.aic.R;

/**
 * 单对话框
 */
public class TwoTipDialog extends Dialog implements View.OnClickListener {
    TextView tvTitle;
    TextView tvTipContent;
    TextView tvOk;
    private Context mContext;
    private String title;
    private String content;


    public TwoTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public TwoTipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    protected TwoTipDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public TwoTipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TwoTipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Unlike the other prompt dialogs, a touch outside this one closes it.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.title);
        tvTipContent = findViewById(R.id.tvTipContent);
        // The scrolling movement method lets long content scroll inside the text view instead of
        // stretching the dialog.
        tvTipContent.setMovementMethod(new ScrollingMovementMethod());
        tvOk = findViewById(R.id.tvOk);
        tvTitle.setText(title);
        tvTipContent.setText(content);
        // The OK button gets its own listener, so this class's onClick is never registered on any
        // view.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
