/*
 * Binds each business-scope entry into a plain row that shows only its description text, and sets
 * no click handling.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.BusinessScopeResp;

public class BusinessScopeAdapter extends BaseQuickAdapter<BusinessScopeResp, BaseViewHolder> {
    public BusinessScopeAdapter() {
        super(R.layout.list_item_business_scope);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessScopeResp item) {
        helper.setText(R.id.tvContent, item.scopeDesc);
    }
}
