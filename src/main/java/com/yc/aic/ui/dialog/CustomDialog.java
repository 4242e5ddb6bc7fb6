/*
 * CustomDialog can only be built through its nested Builder, because its constructors are private.
 * The Builder constructor creates the dialog with the custom_dialog style, inflates dialog_custom
 * into it and looks up the title, warning, info, buttons, code field and code image. The setters
 * write text straight into those views and store click listeners, which create() then wires up.
 * create() returns the dialog, which the back key can cancel but an outside touch cannot.
 */
package com.yc.aic.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;

public class CustomDialog extends Dialog {

    private CustomDialog(Context context) {
        super(context);
    }

    private CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    private CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private CustomDialog mDialog;
        private View mLayout;

        private TextView tvTitle;
        private TextView tvWarning;
        private TextView tvInfo;
        private Button btnCancel;
        private Button btnConfirm;
        private EditText etVertCode;
        private ImageView tvVerifyCode;

        private View.OnClickListener tvVerifyCodeClickListener;

        private View.OnClickListener mButtonCancelClickListener;
        private View.OnClickListener mButtonConfirmClickListener;

        @SuppressLint("InflateParams")
        public Builder(Context context) {
            // The dialog is created here, once per Builder, so calling create() again returns the
            // same instance.
            mDialog = new CustomDialog(context, R.style.custom_dialog);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_custom, null , false);
            // The layout fills the dialog's width and wraps its content height.
            mDialog.addContentView(mLayout , new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTitle = (TextView) mLayout.findViewById(R.id.tv_title);
            tvWarning = (TextView) mLayout.findViewById(R.id.tv_warning);
            tvInfo = (TextView) mLayout.findViewById(R.id.tv_info);
            btnCancel = (Button) mLayout.findViewById(R.id.btn_cancel);
            btnConfirm = (Button) mLayout.findViewById(R.id.btn_confirm);
            etVertCode = (EditText) mLayout.findViewById(R.id.etVertCode);
            tvVerifyCode = (ImageView) mLayout.findViewById(R.id.tvVerifyCode);
        }

        public Builder setTitle(String value) {
            tvTitle.setText(value);
            // The title is made visible for any value passed, including null or empty.
            tvTitle.setVisibility(View.VISIBLE);
            return this;
        }
        public Builder setWarning(String value) {
            tvWarning.setText(value);
            // A null or empty warning hides its view; a non-empty value leaves visibility as it
            // already was.
            if (value == null || value.equals("")) {
                tvWarning.setVisibility(View.GONE);
            }
            return this;
        }
        public Builder setInfo(String value) {
            tvInfo.setText(value);
            return this;
        }
        public Builder setButtonCancel(String value , View.OnClickListener listener) {
            btnCancel.setText(value);
            mButtonCancelClickListener = listener;
            return this;
        }
        public Builder setButtonConfirm(String value , View.OnClickListener listener) {
            btnConfirm.setText(value);
            mButtonConfirmClickListener = listener;
            return this;
        }
        public Builder setImageUpdate(View.OnClickListener listener){
            // Stored only; create() attaches it to the verification-code image.
            tvVerifyCodeClickListener = listener;
            return this;
        }
        /**
         * Each wrapper reads its listener field when clicked, so a listener set after create()
         * still applies, but it has to be set before its view is tapped.
         */
        public CustomDialog create() {
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel closes the dialog before calling the caller's listener, whereas
                    // confirm does not close it, so the confirm listener must dismiss the dialog
                    // itself when it should close.
                    mDialog.dismiss();
                    mButtonCancelClickListener.onClick(v);
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mButtonConfirmClickListener.onClick(v);
                }
            });

            tvVerifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvVerifyCodeClickListener.onClick(v);
                }
            });

            mDialog.setContentView(mLayout);
            // The back key cancels the dialog, but touches outside it are ignored.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
