/*
 * Shows each LicenseBean as a row with the company name and its progress text. The adapter adds no
 * click handling of its own.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.LicenseBean;

import java.util.List;

public class BusinessLicenseAdapter extends BaseQuickAdapter<LicenseBean, BaseViewHolder> {

    public BusinessLicenseAdapter(@Nullable List<LicenseBean> data) {
        super(R.layout.list_item_business_license, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LicenseBean bean) {
        holder.setText(R.id.tvCompanyName, bean.companyName);
        holder.setText(R.id.tvProgress, bean.progress);
    }



}
