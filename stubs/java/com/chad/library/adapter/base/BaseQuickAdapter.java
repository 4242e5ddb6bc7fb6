/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView adapter that
 * binds rows through convert(), with header, footer, empty and load-more rows, item and child
 * clicks, expandable items and an alpha-in load animation. Written from the app's calls.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items of type T, shown in holders of type K.
 * <p>
 * Adapter positions are laid out as: one header row (all header views stacked in a vertical
 * LinearLayout), the data rows, one footer row (likewise), and one load-more row. While the data
 * is empty and an empty view is set, the empty view is the only row. The header, footer and
 * empty content is one view each: every holder of such a row has its own frame, and binding
 * the holder moves the content into it (RecyclerView may hold two holders of one row during a
 * change animation).
 * <p>
 * Positions handed to listeners, getItem and remove are data positions (the header row not
 * counted); expand and collapse take adapter positions, as RecyclerView reports them.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Load animation type: the row fades in. It is the only type this stand-in has.
     */
    public static final int ALPHAIN = 0x00000001;

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final long ANIMATION_DURATION = 300L;

    /**
     * Log tag for subclasses.
     */
    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private RecyclerView.LayoutParams mEmptyParams;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    /** Switched by setEnableLoadMore. */
    private boolean mLoadMoreEnable;
    /** Cleared by loadMoreEnd, set again by setNewData. */
    private boolean mNextLoadEnable = true;
    /** True from the load-more request until loadMoreComplete/loadMoreEnd. */
    private boolean mLoading;

    private boolean mOpenAnimationEnable;
    private boolean mFirstOnlyEnable = true;
    private int mLastAnimatedPosition = -1;

    private Class<?> mHolderClass;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Fills the row's views from the item.
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ data

    /**
     * Shows a new list (kept by reference, a null list becomes an empty one) and allows
     * load-more again after a loadMoreEnd.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        int before = extraRowsState();
        mData.add(data);
        if (before != extraRowsState()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int before = extraRowsState();
        mData.addAll(newData);
        if (before != extraRowsState()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Removes the item at this data position; the rows after it are rebound so positions read
     * at bind time stay right.
     */
    public void remove(int position) {
        int before = extraRowsState();
        mData.remove(position);
        if (before != extraRowsState()) {
            notifyDataSetChanged();
        } else {
            int internalPosition = position + getHeaderLayoutCount();
            notifyItemRemoved(internalPosition);
            notifyItemRangeChanged(internalPosition, mData.size() - position);
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this data position, or null when the position is outside the data.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ------------------------------------------------------------------ header, footer, empty

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newStackLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newStackLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (mFooterLayout.getChildCount() == 1 && getEmptyViewCount() == 0) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    /**
     * Sets the view shown while the data is empty; a later call replaces it.
     */
    public void setEmptyView(View emptyView) {
        // The row fills the list unless the view brings its own width and height.
        mEmptyParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup.LayoutParams given = emptyView.getLayoutParams();
        if (given != null) {
            mEmptyParams.width = given.width;
            mEmptyParams.height = given.height;
        }
        if (mEmptyView != null) {
            detachFromParent(mEmptyView);
        }
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * 1 while the empty view is the row shown (an empty view is set and the data is empty),
     * else 0.
     */
    public int getEmptyViewCount() {
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    // ------------------------------------------------------------------ load more

    /**
     * Registers the listener and turns load-more on. When the load-more row (after the last
     * data row) is bound, the listener is asked for the next page, posted on the RecyclerView.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        int before = getLoadMoreViewCount();
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mRecyclerView = recyclerView;
        this.mLoadMoreEnable = true;
        this.mNextLoadEnable = true;
        this.mLoading = false;
        if (before == 0 && getLoadMoreViewCount() == 1) {
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(getLoadMoreViewPosition());
        } else if (before == 0 && after == 1) {
            mLoading = false;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * The page asked for has arrived; the load-more row is rebound, so it asks again if it is
     * still on screen.
     */
    public void loadMoreComplete() {
        mLoading = false;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getLoadMoreViewPosition());
        }
    }

    /**
     * There is nothing more to load: the load-more row goes away until setNewData.
     */
    public void loadMoreEnd() {
        int before = getLoadMoreViewCount();
        mNextLoadEnable = false;
        mLoading = false;
        if (before == 1) {
            notifyItemRemoved(getLoadMoreViewPosition());
        }
    }

    /**
     * 1 while the load-more row is shown: a listener is set, load-more is enabled, the end was
     * not reached and there is data.
     */
    public int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || !mNextLoadEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore() {
        if (mLoading || mRequestLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        final RequestLoadMoreListener listener = mRequestLoadMoreListener;
        // Posted, because the listener may change the data and RecyclerView is binding now.
        if (mRecyclerView != null) {
            mRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    // ------------------------------------------------------------------ expand / collapse

    /**
     * Inserts the sub-items of the expandable item at this adapter position after it and marks
     * it expanded. Returns the number of rows inserted.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        mData.addAll(dataPosition + 1, subItems);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /**
     * Removes the rows below the expandable item at this adapter position (its sub-items and,
     * for expanded sub-items, theirs) and marks them collapsed. Returns the number of rows
     * removed.
     */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int count = collapseSubItems(expandable);
        mData.subList(dataPosition + 1, dataPosition + 1 + count).clear();
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    /**
     * Marks the item and its expanded descendants collapsed and returns how many rows they
     * took below the item.
     */
    private int collapseSubItems(IExpandable expandable) {
        int count = 0;
        List<?> subItems = expandable.getSubItems();
        if (subItems != null) {
            for (Object subItem : subItems) {
                count++;
                if (subItem instanceof IExpandable && ((IExpandable) subItem).isExpanded()) {
                    count += collapseSubItems((IExpandable) subItem);
                }
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    // ------------------------------------------------------------------ animation

    /**
     * Rows fade in when they are attached.
     */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /**
     * Rows are animated with this type when they are attached; ALPHAIN is the only type.
     */
    public void openLoadAnimation(int animationType) {
        this.mOpenAnimationEnable = true;
    }

    /**
     * With true (the default) each position is animated only the first time it appears.
     */
    public void isFirstOnly(boolean firstOnly) {
        this.mFirstOnlyEnable = firstOnly;
    }

    /**
     * The first {@code count} rows appear without animation.
     */
    public void setNotDoAnimationCount(int count) {
        mLastAnimatedPosition = count - 1;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (!mOpenAnimationEnable || isFixedViewType(holder.getItemViewType())) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (!mFirstOnlyEnable || position > mLastAnimatedPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            mLastAnimatedPosition = position;
        }
    }

    // ------------------------------------------------------------------ listeners

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < 0) {
            return HEADER_VIEW;
        }
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        if (dataPosition - mData.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * View type of the data row at this data position; 0 unless a subclass says otherwise.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                holder = createBaseViewHolder(newFrame(mContext, new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(newFrame(mContext, new RecyclerView.LayoutParams(mEmptyParams)));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(newLoadMoreView(mContext));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                break;
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                autoLoadMore();
                break;
            case HEADER_VIEW:
                moveInto(mHeaderLayout, holder);
                break;
            case FOOTER_VIEW:
                moveInto(mFooterLayout, holder);
                break;
            case EMPTY_VIEW:
                moveInto(mEmptyView, holder);
                break;
            default:
                bindItemClick(holder);
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * Creates the holder of a data row; inflates mLayoutResId unless a subclass says otherwise.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Creates a holder of the class K the subclass declares: with (View), or with (adapter,
     * View) when K is a non-static inner class of the adapter. Falls back to BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        if (mHolderClass == null) {
            mHolderClass = findHolderClass(getClass());
        }
        if (mHolderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            Object holder;
            if (mHolderClass.isMemberClass() && !Modifier.isStatic(mHolderClass.getModifiers())) {
                constructor = mHolderClass.getDeclaredConstructor(mHolderClass.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(this, view);
            } else {
                constructor = mHolderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                holder = constructor.newInstance(view);
            }
            return (K) holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create holder " + mHolderClass.getName(), e);
        }
    }

    /**
     * The BaseViewHolder subclass given as a type argument on the way up from this class.
     */
    private static Class<?> findHolderClass(Class<?> type) {
        Class<?> current = type;
        while (current != null && current != BaseQuickAdapter.class) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Type raw = argument instanceof ParameterizedType
                            ? ((ParameterizedType) argument).getRawType() : argument;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
            current = current.getSuperclass();
        }
        return BaseViewHolder.class;
    }

    private void bindItemClick(final K holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW
                || viewType == EMPTY_VIEW || viewType == LOADING_VIEW;
    }

    /**
     * Empty and load-more rows both shown or not, packed in one number, to tell whether a data
     * change also added or removed one of them.
     */
    private int extraRowsState() {
        return getEmptyViewCount() * 2 + getLoadMoreViewCount();
    }

    private static LinearLayout newStackLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static FrameLayout newFrame(Context context, RecyclerView.LayoutParams params) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(params);
        return frame;
    }

    /**
     * Puts the shared content of a header, footer or empty row into this holder's frame,
     * taking it out of the frame of another holder if needed.
     */
    private static void moveInto(View content, BaseViewHolder holder) {
        ViewGroup frame = (ViewGroup) holder.itemView;
        if (content.getParent() == frame) {
            return;
        }
        detachFromParent(content);
        int height = frame.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    private static void detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The load-more row: a small spinner centred in a full-width strip.
     */
    private static View newLoadMoreView(Context context) {
        FrameLayout frame = newFrame(context, new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(0, padding, 0, padding);
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        frame.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    // ------------------------------------------------------------------ listener types

    public interface OnItemClickListener {
        /**
         * A data row was clicked; position is its data position.
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * A child view registered with BaseViewHolder.addOnClickListener was clicked; position is
         * the row's data position.
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
