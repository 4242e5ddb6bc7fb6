/*
 * Shows each EtpsGtLicCertificate as one list_item_pb_gt_lic row, with licName and licNo in its
 * two text views; data comes through the base adapter.
 */
package com.yc.aic.ui.pb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.individual.EtpsGtLicCertificate;

public class PbGtLicAdapter extends BaseQuickAdapter<EtpsGtLicCertificate,BaseViewHolder> {

    public PbGtLicAdapter() {
        super(R.layout.list_item_pb_gt_lic);
    }


    @Override
    protected void convert(BaseViewHolder helper, EtpsGtLicCertificate item) {
        helper.setText(R.id.tvLicName,item.licName);
        helper.setText(R.id.tvLicNo,item.licNo);
    }

}
