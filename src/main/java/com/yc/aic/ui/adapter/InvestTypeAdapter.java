/*
 * Lists InvestType choices as text rows whose selected state follows each item's isSelected flag.
 * The rows use the adapter's own holder type VH, which adds a setSelected helper.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.boxentity.InvestType;

public class InvestTypeAdapter extends BaseQuickAdapter<InvestType,InvestTypeAdapter.VH>{


    public InvestTypeAdapter() {
        super(R.layout.list_item_radio_text);
    }

    @Override
    protected void convert(VH helper, InvestType item) {

        helper.setText(R.id.tvContributionWay,item.name);

        helper.setSelected(R.id.tvContributionWay,item.isSelected);
    }

    class VH extends BaseViewHolder{

        public VH(View view) {
            super(view);
        }

        /**
         * Sets the view's selected flag, so any state_selected styling in the row layout applies
         * to it.
         */
        private BaseViewHolder setSelected(@IdRes int viewId,boolean selected){
            getView(viewId).setSelected(selected);
            return this;
        }
    }
}
