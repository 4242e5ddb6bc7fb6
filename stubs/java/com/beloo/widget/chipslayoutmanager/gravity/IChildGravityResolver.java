/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): the per-item gravity
 * callback.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

/**
 * Gives the gravity of the item at an adapter position inside its row.
 */
public interface IChildGravityResolver {

    /**
     * Gravity flags for the item; only the vertical part places it inside the row.
     */
    int getItemGravity(int position);
}
