/*
 * Draws each SRRadioModel as a title with a full or empty check icon taken from isChecked. Taps on
 * the icon go to the adapter's child-click listener; this adapter never changes isChecked itself.
 */
package com.yc.aic.ui.simplerepeal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;

public class SRRadioAdapter extends BaseQuickAdapter<SRRadioModel, BaseViewHolder> {


    public SRRadioAdapter() {
        super(R.layout.list_item_sr_radio);
    }

    @Override
    protected void convert(BaseViewHolder helper, SRRadioModel sr) {
        helper.setText(R.id.tvTitle, sr.title);
        helper.setImageResource(R.id.ivCheck, sr.isChecked ? R.mipmap.check_full : R.mipmap.check_empty);
        helper.addOnClickListener(R.id.ivCheck);
    }

}
