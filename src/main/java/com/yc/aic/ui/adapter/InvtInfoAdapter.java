/*
 * Binds investment rows into swipe-menu list items, choosing the info or actl date and amount by
 * each item's isCptl flag. Tapping the row closes an open swipe menu, and the delete button is
 * reported through the adapter's child-click listener, so the owner decides what deleting means.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.helper.ViewHelper;
import com.yc.aic.model.EtpsInvtListBean;
import com.yc.aic.widget.swipelayout.SwipeMenuLayout;

import java.util.List;

public class InvtInfoAdapter extends BaseQuickAdapter<EtpsInvtListBean, BaseViewHolder> {

    public InvtInfoAdapter(List<EtpsInvtListBean> list) {
        super(R.layout.list_item_swipe_invt_info, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsInvtListBean item) {
        // When isCptl is true, infoDate and infoInvt are shown, otherwise actlDate and actlInvt;
        // the amount line below uses the same flag.
        helper.setText(R.id.tvInvtDate, item.isCptl ? ViewHelper.formatDate(item.infoDate) : ViewHelper.formatDate(item.actlDate));
        helper.setText(R.id.tvInvtType, item.invtTypeName);
        helper.setText(R.id.tvInvt, ViewHelper.formatDouble2Long(item.isCptl ? item.infoInvt : item.actlInvt));

        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.slideLayout);
        helper.getView(R.id.rlContainer).setOnClickListener(v -> swipeMenuLayout.resetStatus());

        helper.addOnClickListener(R.id.flDelete);
    }

}
