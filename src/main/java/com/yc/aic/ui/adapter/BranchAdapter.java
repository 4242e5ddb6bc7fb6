/*
 * Lists EtpsBranch rows with the branch name and its leader. A tap opens the branch editor for
 * that item and its row index. A long press stores the row index in position, where a caller can
 * read it through getPosition.
 */
package com.yc.aic.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.EtpsBranch;
import com.yc.aic.utils.NavigatorUtil;

import java.util.List;

public class BranchAdapter extends BaseQuickAdapter<EtpsBranch,BaseViewHolder>{


    /**
     * Index of the last long-pressed row. It is 0 until the first long press and is not cleared
     * after use.
     */
    private int position;

    public BranchAdapter(@Nullable List<EtpsBranch> data) {
        super(R.layout.list_item_change_branch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EtpsBranch item) {

        helper.setText(R.id.tvName,item.name);
        helper.setText(R.id.tvLeaderName,item.leaderName);
        helper.itemView.setOnClickListener(v-> NavigatorUtil.navigateToAddBranch(item,helper.getAdapterPosition()));

        // The row is read with getAdapterPosition at press time, so the index stays current after
        // rows are inserted or removed. Returning false leaves the long click unconsumed, so the
        // view's other long-click handling still runs after the index is stored.
        helper.itemView.setOnLongClickListener(v -> {
            setPosition(helper.getAdapterPosition());
            return false;
        });
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Drops the long-press listener when the holder is recycled; convert sets a new one on the
        // next bind.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }
}
