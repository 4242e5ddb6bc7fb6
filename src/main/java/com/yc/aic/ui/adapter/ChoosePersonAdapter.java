/*
 * Lists enterprise members for picking. Each row shows personName and cetfId joined by a space,
 * with a check mark when isChecked is set.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.EtpsMember;

public class ChoosePersonAdapter extends BaseQuickAdapter<EtpsMember, BaseViewHolder> {
    public ChoosePersonAdapter() {
        super(R.layout.list_item_choose_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsMember item) {
        helper.setText(R.id.tvPersonName, item.personName + " " + item.cetfId);
        // setVisible hides with INVISIBLE, so the row layout keeps its space whether the item is
        // checked or not.
        helper.setVisible(R.id.ivCheck, item.isChecked);
    }
}
