/*
 * Shows business-scope entries as coloured tags, each with a delete control. The tag colour
 * follows the entry's approval kind, and taps on the delete area go to the adapter's child-click
 * listener that the caller sets.
 */
package com.yc.aic.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.enums.ScopeType;
import com.yc.aic.model.BusinessScopeResp;

public class BusinessScopeTagAdapter extends BaseQuickAdapter<BusinessScopeResp, BaseViewHolder> {
    public BusinessScopeTagAdapter() {
        super(R.layout.list_item_business_scope_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessScopeResp item) {
        helper.setText(R.id.tvScopeDesc, item.scopeDesc);

        // scopeType is compared with the enum constant names. TextUtils.equals accepts null, so a
        // null or unknown type falls through to the blue default.
        if (TextUtils.equals(item.scopeType, ScopeType.PRE_APPROVAL.name()))
            helper.setBackgroundColor(R.id.rlTagContainer, ContextCompat.getColor(AppContext.getInstance(), R.color.red_E63440));
        else if (TextUtils.equals(item.scopeType, ScopeType.POST_APPROVAL.name()))
            helper.setBackgroundColor(R.id.rlTagContainer, ContextCompat.getColor(AppContext.getInstance(), R.color.yellow_E1E631));
        else if (TextUtils.equals(item.scopeType, ScopeType.NO_APPROVAL.name()))
            helper.setBackgroundColor(R.id.rlTagContainer, ContextCompat.getColor(AppContext.getInstance(), R.color.green_33E19C));
        else
            helper.setBackgroundColor(R.id.rlTagContainer, ContextCompat.getColor(AppContext.getInstance(), R.color.blue_87C1E6));

        // Registers rlDelete so its taps reach the owner's item-child click listener along with
        // this row's position.
        helper.addOnClickListener(R.id.rlDelete);
    }
}
