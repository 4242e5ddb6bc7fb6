/*
 * Gives empty bodies for all three BottomBar tab callbacks. A subclass can override only the ones
 * it needs and leave the rest as no-ops.
 */
package com.yc.aic.ui.adapter;

import com.yc.aic.widget.bottomtab.BottomBar;

public class SimpleTabSelectedAdapter implements BottomBar.OnTabSelectedListener {
    @Override
    public void onTabSelected(int position, int prePosition) {

    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }
}
