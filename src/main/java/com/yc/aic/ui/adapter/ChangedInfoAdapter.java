/*
 * Shows one change per row: a label, the name of the changed item, and its value before and after
 * the change.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.EtpsChangeItem;

public class ChangedInfoAdapter extends BaseQuickAdapter<EtpsChangeItem, BaseViewHolder> {


    /**
     * Starts with no data; rows are supplied later through the adapter's data-setting methods.
     */
    public ChangedInfoAdapter() {
        super(R.layout.list_item_changed);
    }


    @Override
    protected void convert(BaseViewHolder helper, EtpsChangeItem item) {

        helper.setText(R.id.tvChangeItemLabel, item.title);
        helper.setText(R.id.tvChangeItemName, item.changeItemName);

        helper.setText(R.id.tvBeforeInfo, item.beforeInfo);
        helper.setText(R.id.tvAfterInfo, item.afterInfo);
    }
}
