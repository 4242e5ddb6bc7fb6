/*
 * Shows stock-transfer rows with both parties, their card numbers, the share count, the actual
 * amount and the bought count. A long press saves the row's adapter position through setPosition
 * and returns false so default long-click handling still runs; the owner reads the position back
 * with getPosition. The long-click listener is cleared on recycle and set again on every bind.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.StockTransfer;

import java.util.List;

public class StockTransferAdapter extends BaseQuickAdapter<StockTransfer, BaseViewHolder> {

    /**
     * Adapter position of the last long-pressed row; it stays 0 until the first long press or
     * setPosition call.
     */
    private int position;


    public StockTransferAdapter(@Nullable List<StockTransfer> data) {
        super(R.layout.list_item_stock_transfer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockTransfer item) {
        helper.setText(R.id.tvStockFrom, item.stockFrom);
        helper.setText(R.id.tvStockFromCard, item.stockFromCard);
        helper.setText(R.id.tvStockTo, item.stockTo);
        helper.setText(R.id.tvStockToCard, item.stockToCard);
        helper.setText(R.id.tvStockNum, item.stockNum);
        helper.setText(R.id.tvTransferActlAmount, item.actl);
        helper.setText(R.id.tvBuyStockNum, item.buyStockNum);

        helper.itemView.setOnLongClickListener(v -> {
            setPosition(helper.getAdapterPosition());
            return false;
        });
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }
}
