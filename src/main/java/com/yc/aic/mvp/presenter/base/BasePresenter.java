package com.yc.aic.mvp.presenter.base;

import com.yc.aic.mvp.views.IView;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters. The view is held weakly, so a presenter never keeps a destroyed screen
 * alive; callbacks check isViewAttached() before calling getView(). Subscriptions registered with
 * addDisposable are disposed when the view is detached.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    private WeakReference<V> viewRef;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Drops the view and disposes every pending subscription. clear() keeps the container usable
     * if the presenter is attached again.
     */
    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        compositeDisposable.clear();
    }

    /**
     * Null when no view is attached or the view was collected.
     */
    protected V getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    protected boolean isViewAttached() {
        return getView() != null;
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
