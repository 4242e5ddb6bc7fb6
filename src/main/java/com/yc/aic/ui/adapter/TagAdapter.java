/*
 * Renders each member as a tag that shows only personName, using the same EtpsMember model as the
 * member list.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.EtpsMember;

import java.util.List;

public class TagAdapter extends BaseQuickAdapter<EtpsMember, BaseViewHolder> {
    public TagAdapter(List<EtpsMember> membersModels) {
        super(R.layout.list_item_tag, membersModels);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EtpsMember membersModel) {
        baseViewHolder.setText(R.id.tvName, membersModel.personName);
    }
}
