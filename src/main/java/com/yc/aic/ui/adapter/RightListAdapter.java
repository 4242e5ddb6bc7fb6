/*
 * Shows left and right value pairs and gives each row a context-menu delete entry whose item id is
 * index + 1, so a screen with several such lists can tell them apart by index. A long press stores
 * the row's adapter position, which the menu handler reads back through getPosition.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.RightListItem;

public class RightListAdapter extends BaseQuickAdapter<RightListItem, BaseViewHolder> {

    private int index;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public RightListAdapter(int index) {
        super(R.layout.list_new_right_item);
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder helper, RightListItem item) {
        helper.setText(R.id.tvLeftName, item.leftValue);
        helper.setText(R.id.tvRightName, item.rightValue);

        helper.itemView.setOnLongClickListener(v -> {
            setPosition(helper.getAdapterPosition());
            return false;
        });

        // The long-click listener returns false, so this menu is built after the position has been
        // stored; its item id is the constructor's index plus one.
        helper.itemView.setOnCreateContextMenuListener((menu, v, menuInfo) -> menu.add(0, index + 1, 0, "删除"));
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Clears the long-click listener on recycle; convert sets it again on the next bind.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }
}
