/*
 * Lists license query results and shows only each result's company name. The initial list is
 * passed to the constructor.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.QueryLicense;

import java.util.List;

public class QueryLicenseAdapter extends BaseQuickAdapter<QueryLicense, BaseViewHolder> {

    public QueryLicenseAdapter(List<QueryLicense> licenses) {
        super(R.layout.list_item_query_license, licenses);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryLicense item) {
        helper.setText(R.id.tvCompanyName, item.company);
    }
}
