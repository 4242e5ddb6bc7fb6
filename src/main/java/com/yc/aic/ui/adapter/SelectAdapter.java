/*
 * Renders one dictionary option per row of a select dialog. A selected option shows in blue with
 * its check icon. Any other option shows in dark grey with the icon hidden. Each bind sets both
 * colour and icon, so reused rows never keep an earlier selection's look.
 */
package com.yc.aic.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.model.DictValue;

public class SelectAdapter extends BaseQuickAdapter<DictValue,BaseViewHolder> {

    public SelectAdapter(){
        super(R.layout.list_item_dialog_select);
    }
    @Override
    protected void convert(BaseViewHolder helper, DictValue item) {
        helper.setText(R.id.tvItemLabel, item.name);
        // The colours are resolved against the application context from AppContext rather than a
        // view's context.
        helper.setTextColor(R.id.tvItemLabel,
                item.isSelected
                        ? ContextCompat.getColor(AppContext.getInstance(), R.color.blue_138BED)
                        : ContextCompat.getColor(AppContext.getInstance(), R.color.black_333333)
        );
        helper.setVisible(R.id.ivSelect, item.isSelected);
    }


}
