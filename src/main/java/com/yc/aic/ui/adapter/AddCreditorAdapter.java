/*
 * Binds each AddCreditor to a row that shows its name and a checkbox icon chosen from isChecked.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.AddCreditor;

import java.util.List;

public class AddCreditorAdapter extends BaseQuickAdapter<AddCreditor,BaseViewHolder> {



    public AddCreditorAdapter(List<AddCreditor> data) {
        super(R.layout.list_item_add_creditor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddCreditor item) {

        helper.setText(R.id.tvName,item.name);

        helper.setImageResource(R.id.ivCheck,item.isChecked? R.mipmap.check_full : R.mipmap.check_empty);

        // Taps on the icon go to the adapter's item-child click listener. convert only reads
        // isChecked, so the click handler must change the flag and refresh the row.
        helper.addOnClickListener(R.id.ivCheck);
    }
}
