/*
 * Asks for two names under caller-supplied labels and hands them back together. newInstance stores
 * the title and the two labels in the arguments, initData reads them back, and initView shows
 * them. Pressing OK requires both boxes to be non-empty, then passes the two texts to the
 * listener, hides the keyboard and dismisses the dialog.
 */
package com.yc.aic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.listener.OnAddPersonClickListener;
import com.yc.aic.utils.KeyboardUtil;
import com.yc.aic.utils.ScreenUtil;
import com.yc.aic.utils.ToastUtil;

public class CollectionDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLeftLabel)
    TextView tvLeftLabel;
    @BindView(R.id.etLeftContent)
    EditText etLeftContent;
    @BindView(R.id.tvRightLabel)
    TextView tvRightLabel;
    @BindView(R.id.etRightContent)
    EditText etRightContent;
    @BindView(R.id.tvOk)
    TextView tvOk;
    // 点击采集按钮
    private OnAddPersonClickListener onAddPersonClickListener;
    private String title, leftTitle, rightTitle;


    /**
     * The keys "TITLE", "LEFT_PERSON_TITLE" and "RIGHT_PERSON_TITLE" must match the ones read in
     * initData.
     */
    public static CollectionDialog newInstance(String title, String leftTitle, String rightTitle) {
        CollectionDialog collectionDialog = new CollectionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("TITLE", title);
        bundle.putString("LEFT_PERSON_TITLE", leftTitle);
        bundle.putString("RIGHT_PERSON_TITLE", rightTitle);
        collectionDialog.setArguments(bundle);
        return collectionDialog;
    }

    @Override
    protected void initData() {
        title = getArguments().getString("TITLE");
        leftTitle = getArguments().getString("LEFT_PERSON_TITLE");
        rightTitle = getArguments().getString("RIGHT_PERSON_TITLE");
    }

    @Override
    protected void initView() {
        tvTitle.setText(title);
        tvLeftLabel.setText(leftTitle);
        tvRightLabel.setText(rightTitle);
        tvOk.setOnClickListener(v -> {
            String leftPerson = ViewHelper.getText(etLeftContent);
            String rightPerson = ViewHelper.getText(etRightContent);
            // The left box is checked first. If both are empty, only the left label's not-empty
            // message shows, and the dialog stays open.
            if (TextUtils.isEmpty(leftPerson)) {
                ToastUtil.showShort(leftTitle + "不能为空");
                return;
            }
            if (TextUtils.isEmpty(rightPerson)) {
                ToastUtil.showShort(rightTitle + "不能为空");
                return;
            }
            // Without a listener the entered names are dropped, but the dialog still closes.
            if (onAddPersonClickListener != null) {
                onAddPersonClickListener.onAddPersonClick(leftPerson, rightPerson);
            }
            // The keyboard is hidden while tvOk is still attached, before dismiss removes the
            // window.
            KeyboardUtil.hideKeyboard(tvOk);
            dismiss();
        });
    }

    /**
     * Despite its name, this sets the add-person listener used by the OK button.
     */
    public void setOnAcquisitionClickListener(OnAddPersonClickListener onAddPersonClickListener) {
        this.onAddPersonClickListener = onAddPersonClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width with a fixed height of 220dp, converted to pixels.
        getDialog().getWindow().setLayout(dm.widthPixels, ScreenUtil.dp2px(getActivity(), 220));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_person;
    }
}
