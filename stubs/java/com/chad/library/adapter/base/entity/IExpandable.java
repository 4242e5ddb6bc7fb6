/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item whose sub-items the
 * adapter can show below it (expand) and hide again (collapse).
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Expandable item; T is the type of its sub-items.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    /**
     * The sub-items, in the order they are shown below this item.
     */
    List<T> getSubItems();

    /**
     * Nesting depth, 0 for a top-level item.
     */
    int getLevel();
}
