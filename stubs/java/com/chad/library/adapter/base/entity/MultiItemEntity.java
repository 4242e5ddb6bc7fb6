/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item that tells a
 * multi-type adapter which row layout it uses.
 */
package com.chad.library.adapter.base.entity;

/**
 * Item of a BaseMultiItemQuickAdapter.
 */
public interface MultiItemEntity {

    /**
     * The view type of this item's row, as registered with addItemType.
     */
    int getItemType();
}
