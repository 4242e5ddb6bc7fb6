/*
 * Reuses the licence row layout for OtherPbOperator entries, putting name in the licence-name view
 * and cerNo in the licence-number view.
 */
package com.yc.aic.ui.pb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.individual.OtherPbOperator;

public class PbOtherAdapter extends BaseQuickAdapter<OtherPbOperator,BaseViewHolder> {

    public PbOtherAdapter() {
        super(R.layout.list_item_pb_gt_lic);
    }


    @Override
    protected void convert(BaseViewHolder helper, OtherPbOperator item) {
        helper.setText(R.id.tvLicName,item.name);
        helper.setText(R.id.tvLicNo,item.cerNo);
    }

}
