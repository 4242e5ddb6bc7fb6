package com.yc.aic.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A reusable piece of a form that is not a View itself: it inflates its layout into a container
 * and fills it from a data item.
 *
 * @param <T> the data item shown
 */
public abstract class ViewController<T> {

    private final Context context;

    public ViewController(Context context) {
        this.context = context;
    }

    /**
     * The layout inflated by attachRoot.
     */
    @LayoutRes
    protected abstract int resLayoutId();

    /**
     * Called once by attachRoot with the freshly inflated view, after it was added to the
     * container; subclasses bind their views here.
     */
    protected abstract void onCreatedView(View view);

    /**
     * Called by fillData to show the item.
     */
    protected abstract void onBindView(T data);

    /**
     * Inflates resLayoutId and appends it as the last child of parent, then calls onCreatedView.
     */
    public void attachRoot(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(resLayoutId(), parent, false);
        parent.addView(view);
        onCreatedView(view);
    }

    /**
     * Shows the item via onBindView; attachRoot must have been called first.
     */
    public void fillData(T data) {
        onBindView(data);
    }

    protected Context getContext() {
        return context;
    }
}
