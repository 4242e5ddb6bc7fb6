/*
 * Hosts an H5 page in an X5 WebView inside a fragment. Subclasses call loadUrl, which sets device
 * cookies and loads the page, while the toolbar arrow and the back key step back through page
 * history before leaving. Two inner clients drive the progress bar, swap in an error view on
 * main-frame failures, and answer the page's file inputs with a single-image album picker whose
 * pending callback waits in a field until answered. Page script reaches native code through a
 * JSBridge named "android". Subclasses can push a picked photo to the page as base64 through
 * compressPhotoToH5; that async work is held in a disposable set cleared with the view.
 */
package com.yc.aic.ui.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.exception.BusinessException;
import com.yc.aic.helper.DeviceHelper;
import com.yc.aic.http.helper.RxHelper;
import com.yc.aic.listener.JSCallbackListener;
import com.yc.aic.mvp.views.BaseFragment;
import com.yc.aic.utils.ImageUtil;
import com.yc.aic.utils.LogUtil;
import com.yc.aic.utils.NavigatorUtil;
import com.yc.aic.utils.RegexUtil;
import com.yc.aic.utils.UrlUtil;
import com.yc.aic.widget.X5WebViewLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseX5WebViewFragment extends BaseFragment implements JSCallbackListener {

    /**
     * Keys of the JSON object passed to window.vm.uploadImg; the page reads the image and its file
     * name under these names.
     */
    private final static String IMAGE_KEY_IMAGE = "img";
    private final static String IMAGE_KEY_FILE_NAME = "fileName";

    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    X5WebViewLayout webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.vError)
    View vError;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    /**
     * Pending callback for the single-Uri openFileChooser path; it is answered once and then set
     * back to null, so a later chooser starts clean.
     */
    private ValueCallback<Uri> valueCallback;
    /**
     * Pending callback for the Uri-array onShowFileChooser path; it follows the same
     * answer-once-then-null rule as valueCallback.
     */
    private ValueCallback<Uri[]> valueCallbackFivePoint;
    private final CompositeDisposable pushDisposables = new CompositeDisposable();

    /**
     * Only 0x04 and 0x05 are handled in onActivityResult; any other code falls through to the
     * superclass.
     */
    protected final static int CHOOSE_FILE_REQUEST_CODE = 0x01;
    protected final static int H5_CHOOSE_FILE_REQUEST_CODE = 0x02;
    protected final static int H5_SDK21_CHOOSE_TAKE_FILE_REQUEST_CODE = 0x03;
    public final static int H5_SDK21_FILE_CHOOSE_REQUEST_CODE = 0x05;
    public final static int H5_FILE_CHOOSE_REQUEST_CODE = 0x04;
    protected boolean isKeepNavigationIcon=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_x5_webview;
    }



    @Override
    protected void initView() {
        // The arrow walks back through page history first and leaves the fragment only when the
        // WebView has nowhere left to go back to.
        toolbar.setNavigationIcon(R.mipmap.arrow_back_white);
        toolbar.setNavigationOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
              _mActivity.onBackPressed();
            }
        });

        // No caching, plus clearing what is already cached, makes each load fetch the page again
        // from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.setWebViewClient(new BaseX5WebViewClient(progressBar));
        webView.setWebChromeClient(new BaseX5WebChromeClient(progressBar));

        // The bridge is exposed to page script as window.android, so the page's calls to
        // previewPdf and jsToOcWithPrams land in this fragment.
        JSBridge jsBridge = new JSBridge();
        jsBridge.setJsCallbackListener(this);
        webView.addJavascriptInterface(jsBridge, "android");

    }

    @Override
    public boolean onBackPressedSupport() {
        // The null check matters because jsToOcWithPrams and view unbinding both set webView to
        // null.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    protected void loadUrl(String url) {
        // A URL containing "BusinessDetails" shows the detail link, which opens the business
        // detail screen for the applyId that RegexUtil pulls from the same URL; any other URL
        // hides the link.
        if (url.contains("BusinessDetails")&& tvShowDetail !=null) {
            tvShowDetail.setVisibility(View.VISIBLE);
            tvShowDetail.setOnClickListener(v -> NavigatorUtil.navigateToBusinessDetail(RegexUtil.getApplyId(url)));
        } else {
          if (null != tvShowDetail) tvShowDetail.setVisibility(View.GONE);
        }
        Map<String,String> cookieMaps = new HashMap<>();
        cookieMaps.put("deviceId", DeviceHelper.getUUID());
        cookieMaps.put("osType","android");
        // Cookies are written before loading so the first request already carries deviceId and
        // osType.
        setCookie(url,cookieMaps);
        webView.loadUrl(url);
    }

    protected void setCookie(String url,String key,String value){
        if(TextUtils.isEmpty(key)||TextUtils.isEmpty(value))return;
        String cookie = key+"="+value;
        setCookie(url,cookie);
    }

    /**
     * All existing cookies are removed before this one is set, so after the call it is the only
     * stored cookie, including the deviceId and osType set by loadUrl.
     */
    protected void setCookie(String url,String cookie){
        if(TextUtils.isEmpty(cookie))return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, cookie);
        // From API 21 the change is written out with flush; older versions need CookieSyncManager
        // created and synced instead.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(AppContext.getInstance());

            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Like the single-cookie overload this first removes every stored cookie, then sets each entry
     * as "key=value" for the URL; entries with an empty key or value are skipped, so
     * {"a":"1","b":""} stores only a=1.
     */
    protected void setCookie(String url, Map<String, String> cookieMaps){
        if(cookieMaps==null)return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        for(Map.Entry<String,String> entry : cookieMaps.entrySet()){
            if(TextUtils.isEmpty(entry.getKey())||TextUtils.isEmpty(entry.getValue()))continue;
            String cookie = entry.getKey()+"="+entry.getValue();
            cookieManager.setCookie(url, cookie);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getContext());

            CookieSyncManager.getInstance().sync();
        }
    }

    protected void setToolbarTitle(String title){
        if(!TextUtils.isEmpty(title)){
            toolbarTitle.setText(title);
        }
    }

    /**
     * Removes every stored cookie, not just the ones for the current page, and persists the
     * removal the same way setCookie does for each API level.
     */
    protected void clearCookie(){
        CookieSyncManager.createInstance(AppContext.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        if(Build.VERSION.SDK_INT >= 21)
         {
             cookieManager.flush();
         }
         else
         {
           CookieSyncManager.createInstance(AppContext.getInstance());
           CookieSyncManager.getInstance().sync();
         }
    }

    /**
     * Loading about:blank after clearing history leaves the WebView on an empty page with nothing
     * to go back to.
     */
    public void clearWebViewCache() {
        this.clearCookie();
        webView.clearFormData();
        webView.clearHistory();
        webView.loadUrl("about:blank");
        webView.clearCache(true);
    }

    @Override
    public void previewPdf(String url, String filename) {
        NavigatorUtil.navigateToAttachPreview(url, filename);
    }

    /**
     * Called from the bridge when the page reports a successful submit; the WebView is destroyed
     * and nulled before leaving, so onDestroy skips its own cleanup.
     */
    @Override
    public void jsToOcWithPrams() {
        if (null != webView) {
            webView.destroy();
            webView = null;
        }
        _mActivity.onBackPressed();
    }

    public class BaseX5WebViewClient extends X5WebViewLayout.X5WebViewWebViewClient {

        private ProgressBar progressBar;

        public BaseX5WebViewClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts any load whose certificate check fails, which then shows up as a
            // load error rather than a page.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Errors from sub-resources such as images or scripts are ignored; only a failure of
            // the page itself swaps in the error view.
            if (!webResourceRequest.isForMainFrame()) return;
            // A main frame error swaps the WebView for the error view.
            BaseX5WebViewFragment.this.webView.setVisibility(View.GONE);
            BaseX5WebViewFragment.this.llGroup.setBackgroundColor(Color.WHITE);
            BaseX5WebViewFragment.this.vError.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Hides the bar here as well as at progress 100, since either may arrive first;
            // goneProgressBar acts only once.
            goneProgressBar(progressBar);
        }
    }

    public class BaseX5WebChromeClient extends X5WebViewLayout.X5WebViewWebChromeClient {


        private ProgressBar progressBar;

        public BaseX5WebChromeClient(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true below means the page waits for this callback, so each picker outcome
            // must answer it exactly once.
            valueCallbackFivePoint = filePathCallback;
            Album.image(BaseX5WebViewFragment.this) // Image selection.
                    .singleChoice()
                    .camera(true)
                    .columnCount(3)
                    .widget(
                            Widget.newDarkBuilder(AppContext.getInstance())
                                    .title("选择图片") // 指定标题
                                    .build()
                    )
                    .onResult(result -> {
                        Uri[] results = null;
                        // Single choice means only the first result is read; a null path answers
                        // the page with null, which it treats as no file chosen.
                        String imagePath = result.get(0).getPath();
                        if (imagePath != null) {
                            results = new Uri[]{Uri.fromFile(new File(imagePath))};
                        }
                        valueCallbackFivePoint.onReceiveValue(results);
                        valueCallbackFivePoint = null;
                    })
                    .onCancel(cancel -> {
                        LogUtil.e("用户取消了选择");
                        valueCallbackFivePoint.onReceiveValue(null);
                        valueCallbackFivePoint = null;
                    })
                    .start();

            // 返回true，说明接管选择文件回调（不自动回调webview的onReceiveValue）
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            BaseX5WebViewFragment.this.valueCallback = valueCallback;

            Album.image(BaseX5WebViewFragment.this) // Image selection.
                    .singleChoice()
                    .camera(true)
                    .columnCount(3)
                    .widget(
                            Widget.newDarkBuilder(AppContext.getInstance())
                                    .title("选择图片") // 指定标题
                                    .build()
                    )
                    .onResult(result -> {
                        // The picked file path is wrapped as a file: Uri for the older single-Uri
                        // callback.
                        Uri imageUri = Uri.fromFile(new File(result.get(0).getPath()));
                        BaseX5WebViewFragment.this.valueCallback.onReceiveValue(imageUri);
                        BaseX5WebViewFragment.this.valueCallback = null;
                    })
                    .onCancel(cancel -> {
                        LogUtil.e("用户取消了选择");
                        BaseX5WebViewFragment.this.valueCallback.onReceiveValue(null);
                        BaseX5WebViewFragment.this.valueCallback = null;
                    })
                    .start();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

            if (newProgress < 100) {
                // 8 is View.GONE, so a bar hidden by an earlier finished load reappears when a new
                // load reports progress.
                if (8 == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                //更新进度
                progressBar.setProgress(newProgress);
            } else {
                goneProgressBar(progressBar);
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode)
        {
            case H5_SDK21_FILE_CHOOSE_REQUEST_CODE:
                // A result with no pending callback is dropped, which also covers a second result
                // for a request already answered.
                if (valueCallbackFivePoint == null) {
                    return;
                }
                Uri[] results = null;
                // A cancelled pick or missing intent data answers the page with null, so the
                // page's file input still completes.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                valueCallbackFivePoint.onReceiveValue(results);
                valueCallbackFivePoint = null;
                break;
            case H5_FILE_CHOOSE_REQUEST_CODE:
                {
                    if (valueCallback == null) {
                        return;
                    }

                    Uri uri = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        uri = data.getData();
                    }
                    if (uri != null) {
                        String path = UrlUtil.getPath(getContext(), uri);
                        if (!TextUtils.isEmpty(path)) {
                            uri = Uri.parse("file:///" + path);
                        }
                    }
                    valueCallback.onReceiveValue(uri);
                    valueCallback = null;
                }
                break;
              default:
                  super.onActivityResult(requestCode, resultCode, data);
                  break;
        }

    }


    /**
     * 读取从相册选图或相机拍照的图片，转成base64后推送到h5
     */
    protected void compressPhotoToH5(Intent data) {
        // A null intent, an unresolvable path or a missing file all end in failPushH5, so the page
        // always gets an uploadImg call.
        try {
            if (data == null) {
                throw new BusinessException("获取图片异常");
            }
            String imagePath = UrlUtil.getPath(getContext(), data.getData());
            File file = new File(imagePath);
            if (!file.exists()) {
                throw new BusinessException("获取图片异常");
            }
            bitmapToBase64PushH5(file.getName(), imagePath);
        } catch (Exception ex) {
            failPushH5(ex);
        }
    }

    private void bitmapToBase64PushH5(final String fileName, final String imagePath) {
        // Encoding runs inside the Observable; the subscription is kept in pushDisposables so
        // onDestroyView can dispose it before the views are unbound.
        pushDisposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                String image64 = ImageUtil.bitmapToBase64(imagePath);
                e.onNext(image64);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        })
                .compose(RxHelper.toUiThread())
                .subscribe(
                        image64 -> successPushH5(fileName, image64),
                        throwable -> failPushH5(throwable)));
    }

    /**
     * 将图片转成base64字串后，将结果推送到h5接口
     */
    private void successPushH5(String fileName, String image64) {
        // For a file named a.jpg the page receives
        // window.vm.uploadImg({"fileName":"a.jpg","img":"data:image/png;base64,…"}).
        JsonObject object = new JsonObject();
        object.addProperty(IMAGE_KEY_FILE_NAME, fileName);
        object.addProperty(IMAGE_KEY_IMAGE, "data:image/png;base64,"+image64);
        String jsCode = "window.vm.uploadImg("+object+")";
        // evaluateJavascript exists from KITKAT on; earlier versions run the script through
        // loadUrl with a javascript: prefix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsCode, null);
        } else {
            loadUrl("javascript:" + jsCode);
        }
    }

    /**
     * 压缩上传出错后，返回给h5的异常信息
     */
    private void failPushH5(Throwable ex) {
        // The failure call passes a literal null file name and a message, for example
        // window.vm.uploadImg(null,'…'); only a BusinessException supplies its own message, and
        // any other error sends the default text.
        String fileName = null;
        String message = "系统异常";
        if (ex instanceof BusinessException) {
            message = ex.getMessage();
        }
        String jsCode = "window.vm.uploadImg("+fileName+",'"+message+"')";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(jsCode, null);
        } else {
            loadUrl("javascript:" + jsCode);
        }
    }

    private static void goneProgressBar(ProgressBar progressBar) {
        // Acting only on a visible bar keeps repeated calls from replaying the fade animation.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setProgress(100);
            progressBar.startAnimation(AnimationUtils.loadAnimation(AppContext.getInstance(), R.anim.an_web_view_progress));
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        // super.onDestroyView unbinds the views and nulls webView, so pending pushes stop first.
        pushDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Skipped when jsToOcWithPrams or unbinding has already cleared the field; child views are
        // removed before destroy.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
