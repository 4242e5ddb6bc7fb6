/*
 * Dialog that asks for a company name and its unified social credit code or registration number.
 * When OK is tapped, it passes them as a CompanyBaseInfo to the registered listener. There is no
 * data to load, so initData is empty and all work happens in the OK handler.
 */
package com.yc.aic.ui.dialog;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.listener.OnQueryBranchClickListener;
import com.yc.aic.model.CompanyBaseInfo;
import com.yc.aic.utils.ToastUtil;

public class QueryBranchDialog extends BaseDialog {
    @BindView(R.id.etEntName)
    EditText etEntName;
    @BindView(R.id.etRegNo)
    EditText etRegNo;
    @BindView(R.id.tvOk)
    TextView tvOk;

    private OnQueryBranchClickListener onQueryBranchClickListener;

    public void setOnQueryBranchClickListener(OnQueryBranchClickListener onQueryBranchClickListener) {
        this.onQueryBranchClickListener = onQueryBranchClickListener;
    }

    public static QueryBranchDialog newInstance() {
        QueryBranchDialog dialog = new QueryBranchDialog();
        return dialog;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvOk.setOnClickListener(v -> {
            String entName = ViewHelper.getText(etEntName);
            String regNo = ViewHelper.getText(etRegNo);
            // Both fields are required and checked in order, so an empty name is reported before
            // an empty number.
            if (TextUtils.isEmpty(entName)) {
                ToastUtil.showShort("请输入企业名称");
                return;
            }
            if (TextUtils.isEmpty(regNo)) {
                ToastUtil.showShort("请输入统一社会信用代码/注册号");
                return;
            }

            // The dialog closes only when a listener is set; without one, a tap with valid input
            // does nothing.
            if (onQueryBranchClickListener != null) {
                CompanyBaseInfo data = new CompanyBaseInfo();
                data.entname = entName;
                data.regNo = regNo;
                onQueryBranchClickListener.onQueryBranchClick(data);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_query_branch;
    }
}
