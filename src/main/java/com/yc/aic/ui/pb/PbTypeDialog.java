/*
 * Shows a dialog sized to its content and centered, with two text buttons, and reports each tap to
 * an optional listener as the string "CHECK" or "APPLY". The view binding fills both TextView
 * fields before initView attaches the click handlers.
 */
package com.yc.aic.ui.pb;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.yc.aic.R;
import com.yc.aic.ui.dialog.BaseDialog;

public class PbTypeDialog extends BaseDialog {

    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvCheckName)
    TextView tvCheckName;
    /**
     * Optional. While it is null, taps on either button are ignored.
     */
    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static PbTypeDialog newInstance(){
        return new PbTypeDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pb_prompt;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvCheckName.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick("CHECK");
            }
        });

        tvApply.setOnClickListener(v -> {
            if (onItemClickListener != null){
                onItemClickListener.onItemClick("APPLY");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so that the dialog window exists. The window then shrinks to
        // its content, and its gravity is set to center.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(lp);
    }




    public interface OnItemClickListener{
        void onItemClick(String status);
    }
}
