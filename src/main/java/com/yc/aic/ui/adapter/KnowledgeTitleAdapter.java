/*
 * Binds knowledge-base articles into rows that show only each article's title, and sets no click
 * handling.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.knowledge.KnowledgeTitleResponse;

public class KnowledgeTitleAdapter extends BaseQuickAdapter<KnowledgeTitleResponse, BaseViewHolder> {
    public KnowledgeTitleAdapter() {
        super(R.layout.list_item_knowledge_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeTitleResponse item) {
        helper.setText(R.id.tvContent, item.title);

    }
}
