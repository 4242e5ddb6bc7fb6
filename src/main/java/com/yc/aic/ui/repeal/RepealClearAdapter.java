/*
 * Binds each clearing-group member to a row showing name, position title and phone, using the
 * list_item_change_clear layout.
 */
package com.yc.aic.ui.repeal;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.enums.ClearTitle;
import com.yc.aic.model.EtpsClear;

public class RepealClearAdapter extends BaseQuickAdapter<EtpsClear, BaseViewHolder> {

    public RepealClearAdapter() {
        super(R.layout.list_item_change_clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsClear item) {
        helper.setText(R.id.tvName, item.personName);

        // The match is exact against PRINCIPAL.toString(); any other clearTitle, including null,
        // is shown with the member title.
        if(TextUtils.equals(ClearTitle.PRINCIPAL.toString(),item.clearTitle)){
            helper.setText(R.id.tvPosition,ClearTitle.PRINCIPAL.getTitle());
        }else{
            helper.setText(R.id.tvPosition,ClearTitle.MEMBER.getTitle());
        }
        helper.setText(R.id.tvPhone, item.telephone);
    }
}
