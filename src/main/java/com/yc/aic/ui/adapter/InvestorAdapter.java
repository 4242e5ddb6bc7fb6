/*
 * Shows each InvestorModel as a swipe-menu row with the capital type, the amount due and the
 * amount paid. Both amounts are formatted by ViewHelper.formatDouble.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.InvestorModel;
import com.yc.aic.widget.swipelayout.SwipeMenuLayout;

public class InvestorAdapter extends BaseQuickAdapter<InvestorModel,BaseViewHolder>{


    public InvestorAdapter() {
        super(R.layout.list_item_swipe_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestorModel item) {

        helper.setText(R.id.tvCapitalType,item.invtTypeName);

        helper.setText(R.id.tvShouldPay, ViewHelper.formatDouble(item.infoInvt));

        helper.setText(R.id.tvActualPay,ViewHelper.formatDouble(item.actlInvt));

        SwipeMenuLayout slideLayout = helper.getView(R.id.slideLayout);

        // A tap on the row body calls resetStatus on the row's SwipeMenuLayout instead of opening
        // anything.
        helper.getView(R.id.rlContainer).setOnClickListener(v->slideLayout.resetStatus());

        // Delete taps are reported through the item-child click listener; the adapter removes
        // nothing itself.
        helper.addOnClickListener(R.id.flDelete);

    }
}
