/*
 * Shows a two-level list of attachments. Level-0 rows are group headers that expand or collapse
 * when tapped, and level-1 rows name one attachment and have a link that opens its preview. Each
 * item's type code must equal one of the two constants registered in the constructor, because
 * convert casts each item by that code.
 */
package com.yc.aic.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yc.aic.R;
import com.yc.aic.model.AttachExpandChild;
import com.yc.aic.model.AttachExpandParent;
import com.yc.aic.utils.NavigatorUtil;

import java.util.List;

public class AttachExpandAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These are the type codes the items report. A parent must report 0 and a child must report 1,
     * or the casts in convert fail.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public AttachExpandAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.list_item_attach_expand_parent);
        addItemType(TYPE_LEVEL_1, R.layout.list_item_attach_expand_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                AttachExpandParent attachExpandParent = (AttachExpandParent) item;
                holder.setText(R.id.tvAttachParentName, attachExpandParent.title);
                holder.setImageResource(R.id.ivAttachParentArrow, attachExpandParent.isExpanded() ? R.mipmap.arrow_grey_down : R.mipmap.arrow_grey);
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the tap happens, not at bind time, because
                    // expanding or collapsing an earlier group shifts the rows below it.
                    int pos = holder.getAdapterPosition();
                    if (attachExpandParent.isExpanded()) {
                        collapse(pos);
                        // The arrow is set here so it shows the new state at once: the plain grey
                        // arrow when collapsed, the downward one when expanded.
                        holder.setImageResource(R.id.ivAttachParentArrow, R.mipmap.arrow_grey);
                    } else {
                        expand(pos);
                        holder.setImageResource(R.id.ivAttachParentArrow, R.mipmap.arrow_grey_down);
                    }
                });
                break;
            case TYPE_LEVEL_1:
                AttachExpandChild AttachExpandChild = (AttachExpandChild) item;
                holder.setText(R.id.tvAttachChildName, AttachExpandChild.attachName);
                TextView tvCheckAttach = holder.getView(R.id.tvCheckAttach);
                tvCheckAttach.setOnClickListener(v -> NavigatorUtil.navigateToAttachPreview(AttachExpandChild.url));
                break;

        }

    }
}
