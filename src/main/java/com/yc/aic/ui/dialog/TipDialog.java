package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;

/**
 * Read-only tip with an optional title and one OK button that only closes it. It uses the same
 * layout as TwoTipDialog.
 */
public class TipDialog extends BaseDialog {

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.tvTipContent)
    TextView tvTipContent;
    @BindView(R.id.tvOk)
    TextView tvOk;

    private String title;
    private String content;

    public static TipDialog newInstance(String title, String content) {
        TipDialog dialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("CONTENT", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Without a title the title row is hidden.
     */
    public static TipDialog newInstance(String content) {
        return newInstance(null, content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void initData() {
        title = getArguments().getString("TITLE");
        content = getArguments().getString("CONTENT");
    }

    @Override
    protected void initView() {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvTipContent.setText(content);
        // Long content scrolls inside the text view.
        tvTipContent.setMovementMethod(new ScrollingMovementMethod());
        tvOk.setOnClickListener(v -> dismiss());
    }
}
