/*
 * Lists online-service topics as numbered titles, each with an intro line beneath it.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;

public class OnlineServiceAdapter extends BaseQuickAdapter<KnowledgeTitleResponse, BaseViewHolder> {

    public OnlineServiceAdapter() {
        super(R.layout.list_item_online_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeTitleResponse item) {
        // Numbers start at 1, so adapter position 0 gives "1、" followed by the title.
        helper.setText(R.id.tvTitle, (helper.getAdapterPosition() + 1) + "、" + item.title);
        helper.setText(R.id.tvContent, item.intro);
    }
}
