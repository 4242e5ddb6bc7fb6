/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): a RecyclerView layout
 * manager that places items left to right in rows, wrapping to a new row when the width or the
 * per-row count runs out, with vertical scrolling. Written from the app's calls.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Row ("chips") layout. Each row is as high as its tallest item; an item's vertical gravity
 * places it inside the row, and the row strategy spreads the free width of a row. Built with
 * {@link #newBuilder(Context)}.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /** Items in rows, rows stacked downwards. The only orientation of this stand-in. */
    public static final int HORIZONTAL = 1;

    /** Items packed at the row's start. */
    public static final int STRATEGY_DEFAULT = 1;
    /** The free width of a row is shared out as equal gaps between its items. */
    public static final int STRATEGY_FILL_SPACE = 4;
    /** The items of a row are centred in it. */
    public static final int STRATEGY_CENTER = 5;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    /** 0 means no limit. */
    private int maxViewsInRow;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyWithLastRow;

    /** Item bounds with margins, in content coordinates (scroll not applied). */
    private final List<Rect> itemFrames = new ArrayList<>();
    private int contentHeight;
    private int scrollOffset;

    private ChipsLayoutManager() {
    }

    /**
     * Starts the configuration of a new layout manager.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(new ChipsLayoutManager());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            itemFrames.clear();
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        computeFrames(recycler, itemCount);
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        fillVisible(recycler, new SparseBooleanArray());
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollOffset + dy, maxOffset));
        int consumed = target - scrollOffset;
        if (consumed == 0) {
            return 0;
        }
        scrollOffset = target;
        offsetChildrenVertical(-consumed);

        // Rows that left the window are recycled, rows that entered it are added.
        SparseBooleanArray attached = new SparseBooleanArray();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getDecoratedBottom(child) <= 0 || getDecoratedTop(child) >= getHeight()) {
                removeAndRecycleView(child, recycler);
            } else {
                attached.put(getPosition(child), true);
            }
        }
        fillVisible(recycler, attached);
        return consumed;
    }

    /**
     * Measures every item and works out its place: rows are filled left to right and broken
     * when the next item does not fit or the row has maxViewsInRow items.
     */
    private void computeFrames(RecyclerView.Recycler recycler, int itemCount) {
        itemFrames.clear();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int x = left;
        int rowStart = 0;
        int rowHeight = 0;
        for (int position = 0; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // Kept in the scrap, so placing it in fillVisible takes the same view back.
            detachAndScrapView(view, recycler);

            boolean rowFull = maxViewsInRow > 0 && position - rowStart >= maxViewsInRow;
            if (position > rowStart && (x + width > right || rowFull)) {
                arrangeRow(rowStart, position, right - x, rowHeight, false);
                top += rowHeight;
                x = left;
                rowStart = position;
                rowHeight = 0;
            }
            itemFrames.add(new Rect(x, top, x + width, top + height));
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        arrangeRow(rowStart, itemCount, right - x, rowHeight, true);
        contentHeight = top + rowHeight + getPaddingBottom();
    }

    /**
     * Spreads the row's free width by the row strategy (the last row only when withLastRow was
     * set) and places each item vertically by its gravity.
     */
    private void arrangeRow(int start, int end, int freeWidth, int rowHeight, boolean lastRow) {
        int free = Math.max(0, freeWidth);
        int count = end - start;
        boolean applyStrategy = !lastRow || strategyWithLastRow;
        for (int position = start; position < end; position++) {
            Rect frame = itemFrames.get(position);
            int dx = 0;
            if (applyStrategy && rowStrategy == STRATEGY_CENTER) {
                dx = free / 2;
            } else if (applyStrategy && rowStrategy == STRATEGY_FILL_SPACE && count > 1) {
                dx = free * (position - start) / (count - 1);
            }
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(position) : childGravity;
            int dy;
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.BOTTOM:
                    dy = rowHeight - frame.height();
                    break;
                case Gravity.CENTER_VERTICAL:
                    dy = (rowHeight - frame.height()) / 2;
                    break;
                default:
                    dy = 0;
                    break;
            }
            frame.offset(dx, dy);
        }
    }

    /**
     * Adds and places the items whose frames meet the visible window and are not attached yet.
     * With an unspecified height (while measuring wrap_content) every item is visible.
     */
    private void fillVisible(RecyclerView.Recycler recycler, SparseBooleanArray attached) {
        int windowTop = scrollOffset;
        int windowBottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : scrollOffset + getHeight();
        for (int position = 0; position < itemFrames.size(); position++) {
            Rect frame = itemFrames.get(position);
            if (attached.get(position) || frame.bottom <= windowTop || frame.top >= windowBottom) {
                continue;
            }
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, frame.left, frame.top - scrollOffset,
                    frame.right, frame.bottom - scrollOffset);
        }
    }

    /**
     * Configures a ChipsLayoutManager; every setter returns the builder.
     */
    public static class Builder {

        final ChipsLayoutManager layoutManager;

        Builder(ChipsLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /**
         * Vertical gravity of all items inside their row; CENTER_VERTICAL by default.
         */
        public Builder setChildGravity(int gravity) {
            layoutManager.childGravity = gravity;
            return this;
        }

        /**
         * Whether the list scrolls vertically; true by default.
         */
        public Builder setScrollingEnabled(boolean enabled) {
            layoutManager.scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            layoutManager.maxViewsInRow = maxViewsInRow;
            return this;
        }

        /**
         * Per-item gravity, used instead of setChildGravity.
         */
        public Builder setGravityResolver(IChildGravityResolver gravityResolver) {
            layoutManager.gravityResolver = gravityResolver;
            return this;
        }

        /**
         * Only HORIZONTAL (rows stacked downwards) is laid out by this stand-in.
         */
        public Builder setOrientation(int orientation) {
            if (orientation != HORIZONTAL) {
                throw new IllegalArgumentException("Only HORIZONTAL orientation is supported, got " + orientation);
            }
            return this;
        }

        /**
         * How the free width of a row is used: STRATEGY_DEFAULT, STRATEGY_FILL_SPACE or
         * STRATEGY_CENTER (other values pack the row like the default).
         */
        public StrategyBuilder setRowStrategy(int rowStrategy) {
            layoutManager.rowStrategy = rowStrategy;
            return new StrategyBuilder(layoutManager);
        }

        public ChipsLayoutManager build() {
            return layoutManager;
        }
    }

    /**
     * Builder step after setRowStrategy.
     */
    public static class StrategyBuilder extends Builder {

        StrategyBuilder(ChipsLayoutManager layoutManager) {
            super(layoutManager);
        }

        /**
         * Whether the row strategy is applied to the last row too; false by default.
         */
        public Builder withLastRow(boolean withLastRow) {
            layoutManager.strategyWithLastRow = withLastRow;
            return this;
        }
    }
}
