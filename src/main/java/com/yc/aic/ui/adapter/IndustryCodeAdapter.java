/*
 * Shows the name of each DictValue as a one-line text row; the list starts empty and data is
 * supplied later.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.DictValue;

public class IndustryCodeAdapter extends BaseQuickAdapter<DictValue,BaseViewHolder>{


    public IndustryCodeAdapter() {
        super(R.layout.list_item_business_scope);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictValue item) {

        helper.setText(R.id.tvContent,item.name);

    }
}
