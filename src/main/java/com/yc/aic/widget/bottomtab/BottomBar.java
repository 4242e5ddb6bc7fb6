package com.yc.aic.widget.bottomtab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide BottomBarTabs with exactly one selected. The first tab added starts
 * selected; tapping another one selects it and tells the listener.
 */
public class BottomBar extends LinearLayout {

    /**
     * Tab events. position and prePosition are indexes in the order the tabs were added.
     */
    public interface OnTabSelectedListener {
        /**
         * The tab at position became selected; prePosition was selected before.
         */
        void onTabSelected(int position, int prePosition);

        /**
         * The tab at position is no longer selected.
         */
        void onTabUnselected(int position);

        /**
         * The already selected tab at position was tapped again.
         */
        void onTabReselected(int position);
    }

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private OnTabSelectedListener onTabSelectedListener;
    private int currentPosition = 0;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends the tab at the right end; returns this bar for chaining.
     */
    public BottomBar addItem(final BottomBarTab tab) {
        tab.setTabPosition(tabs.size());
        tab.setOnClickListener(v -> onTabClicked(tab.getTabPosition()));
        tab.setSelected(tabs.size() == currentPosition);
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private void onTabClicked(int position) {
        if (position == currentPosition) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        tabs.get(position).setSelected(true);
        tabs.get(prePosition).setSelected(false);
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(position, prePosition);
            onTabSelectedListener.onTabUnselected(prePosition);
        }
    }
}
