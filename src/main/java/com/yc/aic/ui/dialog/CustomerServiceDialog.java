/*
 * Builds a customer-service dialog that lists phone numbers and QQ group numbers from a
 * TelAndPhoneDataModel, and lets the user dial a number or copy a QQ number to the clipboard. The
 * Builder inflates the layout and fills the RecyclerView in its constructor, so the first rows
 * come from the model passed there; setTelAndQQ can replace them later. Taps on a row's icons go
 * through one child-click listener, which reads the context and activity given by setContext and
 * setActivity when the tap happens. create wires the confirm button and returns the dialog for the
 * caller to show.
 */
package com.yc.aic.ui.dialog;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.http.response.V2Response;
import com.yc.aic.model.customerService.CustomerServiceResp;
import com.yc.aic.model.customerService.TelAndPhoneDataModel;
import com.yc.aic.ui.adapter.CustomerServiceDialogAdapter;
import com.yc.aic.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The constructors are private, so instances come only from the nested Builder, which always uses
 * the custom_dialog style.
 */
public class CustomerServiceDialog extends Dialog {
    private static final String TAG = CustomerServiceDialog.class.getName();

    private CustomerServiceDialog(Context context) {
        super(context);
    }

    private CustomerServiceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private CustomerServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private View mLayout;
        private TextView tvTitle;
        private Button btnConfirm;
        private RecyclerView dialogListView;
        /**
         * This is the single dialog instance the builder configures, and create returns this same
         * object.
         */
        private CustomerServiceDialog mDialog;
        private Context myContext;
        private View.OnClickListener ivPhoneBtnClickListener;
        private View.OnClickListener ivQqBtnClickListener;
        private View.OnClickListener btnConfirmClickListener;
        private V2Response<TelAndPhoneDataModel> v2Response;
        private Activity myActivity;
        TelAndPhoneDataModel telAndPhoneDataModel;


        /**
         * The constructor does all view setup, so the setters below only change listeners, the
         * title and the references used at click time.
         */
        public Builder(Context context, TelAndPhoneDataModel telAndPhoneDataModel) throws IOException {
            mDialog = new CustomerServiceDialog(context, R.style.custom_dialog);
            // The model is stored before the adapter is built because convertCustomerServiceResp
            // reads it to produce the rows.
            this.telAndPhoneDataModel = telAndPhoneDataModel;
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = mInflater.inflate(R.layout.dialog_customer_service, null, false);
            // The content is added full width with a height that wraps its content.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTitle = (TextView) mLayout.findViewById(R.id.tv_title);
            dialogListView = (RecyclerView) mLayout.findViewById(R.id.dialog_list_view);
            dialogListView.setHasFixedSize(true);//固定大小
            dialogListView.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁止回弹效果
            CustomerServiceDialogAdapter mCustomerServiceDialogAdapter = new CustomerServiceDialogAdapter(convertCustomerServiceResp(), ivPhoneBtnClickListener, ivQqBtnClickListener);
            // The click handling installed here reads myContext and myActivity only when a tap
            // happens, so setContext and setActivity may be called after construction but before
            // the user taps.
            setItemListener(mCustomerServiceDialogAdapter);
            dialogListView.setLayoutManager(new LinearLayoutManager(myContext));
            dialogListView.setAdapter(mCustomerServiceDialogAdapter);
            btnConfirm = (Button) mLayout.findViewById(R.id.btn_confirm);

        }

        /**
         * Both icon types share one child-click listener, which switches on the clicked view's id.
         * It reads the number from the TextView in the same row rather than from the adapter data.
         */
        void setItemListener(CustomerServiceDialogAdapter mCustomerServiceDialogAdapter) {
            mCustomerServiceDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // This assumes each icon's direct parent is a RelativeLayout that also holds
                    // the row's tv_phone or tv_qq text.
                    RelativeLayout p = (RelativeLayout) view.getParent();
                    switch (view.getId()) {
                        case R.id.iv_phone_btn:
                            TextView tv_phone = (TextView) p.findViewById(R.id.tv_phone);
                            // Without CALL_PHONE, the tap only requests the permission through
                            // myActivity with request code 1, and nothing here dials after it is
                            // granted. The user has to tap again.
                            if (ContextCompat.checkSelfPermission(myContext, permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(myActivity, new String[]{permission.CALL_PHONE}, 1);
                            } else {
                                call(tv_phone.getText().toString());
                                // The dialog closes only after dialing, so it stays open while the
                                // permission prompt is showing.
                                mDialog.dismiss();
                            }
                            Log.i(TAG, "onItemChildClick: 点击了拨打");
                            break;
                        case R.id.iv_qq_btn:
                            Log.i(TAG, "onItemChildClick: 点击了复制");
                            TextView tv_qq = (TextView) p.findViewById(R.id.tv_qq);
                            // The clipboard service comes from myActivity, so setActivity must
                            // have been called before a QQ icon is tapped.
                            ClipboardManager copy = (ClipboardManager)
                                    myActivity.getSystemService(
                                            myActivity.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", tv_qq.getText());
                            // 将ClipData内容放到系统剪贴板里。
                            copy.setPrimaryClip(mClipData);
                            // The dialog closes before the toast, and the toast echoes the copied
                            // number.
                            mDialog.dismiss();
                            ToastUtil.showShort("已复制QQ:" + tv_qq.getText().toString());
                            break;
                    }
                }
            });
        }


        /**
         * This starts a direct ACTION_CALL with a tel: URI built from the row text, through
         * myActivity.
         */
        private void call(String phone) {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                myActivity.startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }


        /**
         * All phone rows come first, then all QQ rows, each keeping its list order. For example,
         * tel [a, b] and qqGroupNum [c] give three rows: tel a, tel b, qq c. Two empty lists give
         * an empty list.
         */
        public List<CustomerServiceResp> convertCustomerServiceResp() throws IOException {
            List<String> tel = telAndPhoneDataModel.tel;
            List<String> qqGroupNum = telAndPhoneDataModel.qqGroupNum;
            List<CustomerServiceResp> mCustomerServiceRespList = new ArrayList<>();
            if (tel.size() > 0) {
                for (int i = 0; i < tel.size(); i++) {
                    CustomerServiceResp customerServiceResp = new CustomerServiceResp("tel", tel.get(i));
                    mCustomerServiceRespList.add(customerServiceResp);
                }
            }
            if (qqGroupNum.size() > 0) {
                for (int i = 0; i < qqGroupNum.size(); i++) {
                    CustomerServiceResp customerServiceResp = new CustomerServiceResp("qq", qqGroupNum.get(i));
                    mCustomerServiceRespList.add(customerServiceResp);
                }
            }
            return mCustomerServiceRespList;
        }


        /**
         * This writes straight to the already-inflated view and makes the title visible, so it
         * takes effect even after show.
         */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * This only stores the response for the builder. It does not touch the list.
         */
        public Builder setV2Response(V2Response v2Response) {
            this.v2Response = v2Response;
            return this;
        }

        /**
         * Replaces the model and rebuilds the rows shown in the list.
         */
        public void setTelAndQQ(TelAndPhoneDataModel telAndPhoneDataModel) {
            // If the conversion throws, this field already holds the new model while the list
            // keeps its old rows.
            this.telAndPhoneDataModel = telAndPhoneDataModel;
            try {
                ((BaseQuickAdapter) dialogListView.getAdapter()).setNewData(convertCustomerServiceResp());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public Builder setActivity(Activity activity) {
            this.myActivity = activity;
            return this;
        }

        public Builder setContext(Context context) {
            this.myContext = context;
            return this;
        }

        public Builder setQQBtn(View.OnClickListener listener) {
            ivQqBtnClickListener = listener;
            return this;
        }

        public Builder setPhoneBtn(View.OnClickListener listener) {
            ivPhoneBtnClickListener = listener;
            return this;
        }

        /**
         * Store this listener before create runs, because the confirm click invokes it without a
         * null check.
         */
        public Builder setConfirmBtn(View.OnClickListener listener) {
            btnConfirmClickListener = listener;
            return this;
        }


        /**
         * The confirm click dismisses the dialog first and then forwards the click to the stored
         * listener.
         */
        public CustomerServiceDialog create() {
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mDialog.dismiss();
                    btnConfirmClickListener.onClick(v);
                }
            });
            // The inflated layout becomes the content view. The dialog can then be closed with
            // Back, but a touch outside it does nothing.
            mDialog.setContentView(mLayout);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
