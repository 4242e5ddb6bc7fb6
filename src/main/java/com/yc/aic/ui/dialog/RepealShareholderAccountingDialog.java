/*
 * Dialog that collects a shareholder name and an amount and, when OK is tapped, returns them as a
 * ShareholderAccounting through its own nested listener interface. The title view is bound but not
 * written here, and initData is empty.
 */
package com.yc.aic.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.ShareholderAccounting;
import com.yc.aic.utils.ToastUtil;

public class RepealShareholderAccountingDialog extends BaseDialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etRatio)
    EditText etRatio;
    @BindView(R.id.tvOk)
    TextView tvOk;

    private OnShareholderAccountingOkClickListener onShareholderAccountingOkClickListener;

    public void setOnShareholderAccountingOkClickListener(OnShareholderAccountingOkClickListener onShareholderAccountingOkClickListener) {
        this.onShareholderAccountingOkClickListener = onShareholderAccountingOkClickListener;
    }

    public static RepealShareholderAccountingDialog newInstance() {
        RepealShareholderAccountingDialog dialog = new RepealShareholderAccountingDialog();
        return dialog;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvOk.setOnClickListener(v -> {
            String name = ViewHelper.getText(etName);
            // The value from etRatio is copied as text into the amount field without parsing. Any
            // non-empty string is therefore accepted; e.g. "abc" passes the check.
            String ratio = ViewHelper.getText(etRatio);
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort("请输入股东名称");
                return;
            }
            if (TextUtils.isEmpty(ratio)) {
                ToastUtil.showShort("请输入金额(元)");
                return;
            }

            // Dismissal happens only when a listener was set; with none, OK does nothing after
            // validation.
            if (onShareholderAccountingOkClickListener != null) {
                ShareholderAccounting data = new ShareholderAccounting();
                data.userName = name;
                data.amount = ratio;
                onShareholderAccountingOkClickListener.onShareholderAccountingOk(data);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shareholder_accounting;
    }

    /**
     * Callback receiving the record built from the two fields.
     */
    public interface OnShareholderAccountingOkClickListener {
        void onShareholderAccountingOk(ShareholderAccounting entity);
    }
}
