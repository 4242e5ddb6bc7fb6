/*
 * Lists EtpsInvestor rows with the investor name and the capital cptl, formatted by
 * ViewHelper.formatDouble2Long. A tap opens the equity editor for that item and its row. A long
 * press stores the row index for getPosition.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsInvestor;
import com.yc.aic.utils.NavigatorUtil;

import java.util.ArrayList;

public class EtpsInvestorAdapter extends BaseQuickAdapter<EtpsInvestor,BaseViewHolder> {


    /**
     * Index of the last long-pressed row. It is 0 until the first long press and is kept until the
     * next one.
     */
    private int position;

    public EtpsInvestorAdapter(ArrayList<EtpsInvestor> data) {
        super(R.layout.list_item_change_etps_investor,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsInvestor item) {

        helper.setText(R.id.tvInvtName,item.invtName);

        helper.setText(R.id.tvInvt, ViewHelper.formatDouble2Long(item.cptl));
        // The row index is read when the tap happens rather than captured at bind, so it stays
        // right after rows above are inserted or removed.
        helper.itemView.setOnClickListener(v -> NavigatorUtil.navigateToAddEquity(item, helper.getAdapterPosition()));

        // Returns false so the long click stays unconsumed after the index is stored.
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
        // Removes the long-press listener on recycle; convert sets a new one when the holder is
        // rebound.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }
}
