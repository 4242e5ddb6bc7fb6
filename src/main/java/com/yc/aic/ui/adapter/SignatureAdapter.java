/*
 * Lists signers, showing each SignStatusModel's signer name and certificate id; the constructor
 * passes no list, so rows appear only once data is set later.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.SignStatusModel;

public class SignatureAdapter extends BaseQuickAdapter<SignStatusModel, BaseViewHolder> {

    public SignatureAdapter() {
        super(R.layout.list_item_signature);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignStatusModel item) {
        helper.setText(R.id.tvName, item.signer);
        helper.setText(R.id.tvCetfId, item.signerCertId);
    }
}
