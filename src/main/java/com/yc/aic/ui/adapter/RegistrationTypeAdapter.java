/*
 * Shows each registration type as a title with an icon; item.icon is passed straight to
 * setImageResource, so it must hold a valid drawable resource id.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.RegistrationType;

import java.util.List;

public class RegistrationTypeAdapter extends BaseQuickAdapter<RegistrationType, BaseViewHolder> {

    public RegistrationTypeAdapter(@Nullable List<RegistrationType> data) {
        super(R.layout.list_item_registration_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegistrationType item) {
        helper.setText(R.id.tvTitle, item.title);
        helper.setImageResource(R.id.ivIcon, item.icon);
    }
}
