/*
 * Shows home-screen menu entries as tiles with an icon and title taken from each item's
 * businessType. A tapped entry is handed to the listener set through setOnItemClickListener.
 */
package com.yc.aic.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.HomeMenu;
import com.yc.aic.utils.FastClickUtils;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public interface IOnItemClickListener {
        void onItemClick(HomeMenu pos);
    }

    /**
     * This listener may stay null, and taps are then ignored.
     */
    private IOnItemClickListener mOnClickListener;

    public void setOnItemClickListener(IOnItemClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public HomeMenuAdapter(List<HomeMenu> businessList) {
        super(R.layout.list_item_registration_type, businessList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu item) {
        // Both name and resId are read from businessType, so every HomeMenu needs one set.
        helper.setText(R.id.tvTitle, item.businessType.name);
        helper.setImageResource(R.id.ivIcon, item.businessType.resId);

        // The action fires on a completed click, and only when FastClickUtils.isFastClick()
        // returns true. Scroll and drag gestures are left to the parent list.
        helper.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null && FastClickUtils.isFastClick())
                mOnClickListener.onItemClick(item);
        });
    }
}
