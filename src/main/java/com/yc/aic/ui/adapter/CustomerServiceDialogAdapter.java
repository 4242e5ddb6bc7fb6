/*
 * Lists customer-service contacts for a dialog. Each entry shows either a phone block or a QQ
 * block, depending on its category, with the code in the matching text view. A tap on the call or
 * QQ button is reported through the adapter's child-click listener.
 */
package com.yc.aic.ui.adapter;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.customerService.CustomerServiceResp;

import java.util.List;

public class CustomerServiceDialogAdapter extends BaseQuickAdapter<CustomerServiceResp, BaseViewHolder> {
    private final static String TAG = CustomerServiceDialogAdapter.class.getName();
    private View.OnClickListener ivPhoneClickListener;
    private View.OnClickListener ivQqClickListener;

    public CustomerServiceDialogAdapter() {
        super(R.layout.item_customer_service);
    }

    public CustomerServiceDialogAdapter(List<CustomerServiceResp> data) {
        super(R.layout.item_customer_service, data);
    }

    public CustomerServiceDialogAdapter(List<CustomerServiceResp> data, View.OnClickListener ivPhoneClickListener, View.OnClickListener ivQqClickListener) {
        super(R.layout.item_customer_service, data);
        this.ivPhoneClickListener = ivPhoneClickListener;
        this.ivQqClickListener = ivQqClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerServiceResp item) {
        Log.i(TAG, "convert: " + item.getCode());
        // Only the exact category "tel" selects the phone block, and any other value shows QQ.
        // getCategory() must not be null, or this call throws.
        if (item.getCategory().equals("tel")) {
            helper.setText(R.id.tv_phone, item.getCode());
            helper.addOnClickListener(R.id.iv_phone_btn);
            // setGone with false hides the QQ part; the phone part is shown again for a reused holder.
            helper.setGone(R.id.rl_phone, true);
            helper.setGone(R.id.rl_qq, false);
        } else {
            helper.setText(R.id.tv_qq, item.getCode());
            helper.addOnClickListener(R.id.iv_qq_btn);
            helper.setGone(R.id.rl_qq, true);
            helper.setGone(R.id.rl_phone, false);
        }
    }





    /**
     * Returning the position makes each row its own view type, so RecyclerView never hands one
     * row's holder to another position.
     */
    @Override
    public int getItemViewType(int i) {
        // 可根据position进行返回不同的viewtype
        return i;

    }
}
