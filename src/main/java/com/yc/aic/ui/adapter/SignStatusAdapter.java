/*
 * Lists each signer with their certificate id and whether they have signed. A signed entry shows
 * the signed label in the primary colour, and an unsigned one shows the pending label in grey.
 * Text and colour are both set on every bind, so a reused row shows nothing from its last item.
 */
package com.yc.aic.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.model.SignStatusModel;

public class SignStatusAdapter extends BaseQuickAdapter<SignStatusModel, BaseViewHolder> {
    public SignStatusAdapter() {
        super(R.layout.list_item_sign_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignStatusModel item) {
        helper.setText(R.id.tvName, item.signer);
        helper.setText(R.id.tvCetfId, item.signerCertId);
        // isSign alone picks both the label and the colour that follows.
        helper.setText(R.id.tvResult, item.isSign ? "已签" : "待签");
        helper.setTextColor(R.id.tvResult,
                item.isSign
                        ? ContextCompat.getColor(AppContext.getInstance(), R.color.colorPrimary)
                        : ContextCompat.getColor(AppContext.getInstance(), R.color.gray_666666));
    }
}
