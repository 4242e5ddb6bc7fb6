package com.yc.aic.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's X5 web view, set up for the H5 pages: JavaScript (the pages call the "android"
 * bridge and are called back through evaluateJavascript), DOM storage, file access and pages laid
 * out at the view's width. It is an X5 WebView itself, so it can be handed to X5 APIs that take
 * one, such as CookieManager.setAcceptThirdPartyCookies.
 */
public class X5WebViewLayout extends WebView {

    private static final String TAG = "X5WebViewLayout";

    public X5WebViewLayout(Context context) {
        super(context);
        initSettings();
    }

    public X5WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public X5WebViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Base page client of the H5 screens. It logs failed requests and, once a page has loaded,
     * persists the cookies the page received.
     */
    public static class X5WebViewWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            String url = webResourceRequest == null ? null : String.valueOf(webResourceRequest.getUrl());
            String description = webResourceError == null ? null : String.valueOf(webResourceError.getDescription());
            Log.w(TAG, "onReceivedError " + url + ": " + description);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // API 21+ persists with flush(); older versions need CookieSyncManager.sync().
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.createInstance(webView.getContext()).sync();
            }
        }
    }

    /**
     * Base chrome client of the H5 screens; progress and the file choosers keep the X5 defaults
     * (no file chosen) unless a page overrides them.
     */
    public static class X5WebViewWebChromeClient extends WebChromeClient {
    }
}
