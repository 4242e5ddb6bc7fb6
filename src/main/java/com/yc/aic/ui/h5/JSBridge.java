/*
 * Receives calls from page script and forwards them to a JSCallbackListener after parsing their
 * JSON arguments; with no listener set, every call is ignored.
 */
package com.yc.aic.ui.h5;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.yc.aic.listener.JSCallbackListener;
import com.yc.aic.model.PDF;
import com.yc.aic.utils.LogUtil;

public class JSBridge {

    private JSCallbackListener jsCallbackListener;
    private Gson gson = new Gson();


    public void setJsCallbackListener(JSCallbackListener jsCallbackListener) {
        this.jsCallbackListener = jsCallbackListener;
    }

    @JavascriptInterface
    public void previewPdf(String url) {
        if (null != jsCallbackListener) {
            LogUtil.v("jsbridge", "H5调用了 previewPdf url ："+url);
            // The argument is JSON with url and filename fields, not a bare URL.
            PDF pdf = gson.fromJson(url, PDF.class);
            jsCallbackListener.previewPdf(pdf.getUrl(),pdf.getFilename());
        }
    }

    @JavascriptInterface
    public void jsToOcWithPrams(String params) {
        if (null != jsCallbackListener) {
            LogUtil.v("jsbridge", "H5调用了 jsToOcWithPrams params ："+params);
            // The argument must be a JSON string literal such as "\"SUBMITSUCCESS\""; any other
            // value does nothing.
            String s = gson.fromJson(params,String.class);
             if(TextUtils.equals(s,"SUBMITSUCCESS")){
                 jsCallbackListener.jsToOcWithPrams();
            }
        }
    }
}
