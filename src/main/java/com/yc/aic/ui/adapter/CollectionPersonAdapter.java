/*
 * Binds saved person entries into swipe-to-reveal rows that show a left and a right value. Tapping
 * the row body closes an open swipe menu, and taps on the delete area go to the adapter's
 * child-click listener.
 */
package com.yc.aic.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yc.aic.R;
import com.yc.aic.model.CollectionPerson;
import com.yc.aic.widget.swipelayout.SwipeMenuLayout;

public class CollectionPersonAdapter extends BaseQuickAdapter<CollectionPerson, BaseViewHolder> {

    public CollectionPersonAdapter() {
        super(R.layout.list_item_collection_person);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionPerson item) {
        helper.setText(R.id.tvLeftValue, item.leftValue);
        helper.setText(R.id.tvRightValue, item.rightValue);
        SwipeMenuLayout slideLayout = helper.getView(R.id.slideLayout);
        View rlContainer = helper.getView(R.id.rlContainer);

        // The listener is bound again on every bind so that it closes the SwipeMenuLayout of the
        // row now shown, not one from an earlier binding.
        rlContainer.setOnClickListener(v -> slideLayout.resetStatus());
        helper.addOnClickListener(R.id.flDelete);
    }
}
