package com.yc.aic.ui.h5;

import android.os.Bundle;

import com.yc.aic.mvp.presenter.base.IPresenter;

/**
 * Generic web page: loads one URL in the X5 WebView of BaseX5WebViewFragment and shows the given
 * title in the toolbar.
 */
public class H5Fragment extends BaseX5WebViewFragment {

    private static final String EXTRA_URL = "URL";
    private static final String EXTRA_TITLE = "TITLE";

    private String url;
    private String title;

    public static H5Fragment newInstance(String url, String title) {
        H5Fragment fragment = new H5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_URL, url);
        bundle.putString(EXTRA_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // The page talks to the server itself; this screen has no presenter.
        return null;
    }

    @Override
    protected void initData() {
        url = getArguments().getString(EXTRA_URL);
        title = getArguments().getString(EXTRA_TITLE);
    }

    @Override
    protected void initView() {
        super.initView();
        setToolbarTitle(title);
    }

    @Override
    protected void loadData() {
        // Loaded after the enter animation, like the other pages' data.
        loadUrl(url);
    }
}
