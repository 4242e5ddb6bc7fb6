/*
 * Lists investors in rows inflated from list_item_change_member, showing each investor's invtName
 * and accreditName.
 */
package com.yc.aic.ui.repeal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.EtpsInvestor;

public class RepealAuthAdapter extends BaseQuickAdapter<EtpsInvestor, BaseViewHolder> {

    public RepealAuthAdapter() {
        super(R.layout.list_item_change_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsInvestor item) {
        helper.setText(R.id.tvName, item.invtName);
        helper.setText(R.id.tvPosition, item.accreditName);
    }

}
