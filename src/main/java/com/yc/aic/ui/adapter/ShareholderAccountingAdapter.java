package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.ShareholderAccounting;

/**
 * Shareholder name and amount rows of the repeal report. The row last long-pressed is remembered,
 * so the owner's context menu can remove it.
 */
public class ShareholderAccountingAdapter extends BaseQuickAdapter<ShareholderAccounting, BaseViewHolder> {

    /**
     * Adapter position of the row last long-pressed. It stays 0 until the first long press.
     */
    private int position;

    public ShareholderAccountingAdapter() {
        // The name-and-amount row of the investor list fits these rows as well.
        super(R.layout.list_item_change_etps_investor);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareholderAccounting item) {
        helper.setText(R.id.tvInvtName, item.userName);
        // The amount is kept as entered text and shown unchanged.
        helper.setText(R.id.tvInvt, item.amount);

        helper.itemView.setOnLongClickListener(v -> {
            setPosition(helper.getAdapterPosition());
            // Not consumed, so the long press still opens the registered context menu.
            return false;
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
