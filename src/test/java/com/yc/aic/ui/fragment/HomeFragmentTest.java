package com.yc.aic.ui.fragment;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.common.AppEnv;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.h5.H5Fragment;
import com.yc.aic.widget.X5WebViewLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.yc.aic.Screens.count;
import static com.yc.aic.Screens.open;
import static com.yc.aic.Screens.tap;
import static com.yc.aic.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's menu: the registration items open their H5 pages in the X5
 * WebView; company users are kept from establishment; a second tap within the guard's interval
 * is ignored.
 */
public class HomeFragmentTest extends AppTestBase {

    @Test
    public void registrationItemsOpenTheirPages() throws Exception {
        logIn("13800138000", "demo1234");
        MainActivity activity = open();

        tap(activity, "设立登记");
        // A second tap right away is taken for a double tap.
        tap(activity, "变更(备案)登记");
        H5Fragment page = waitForPage(activity, AppEnv.REGISTER_URL);
        assertEquals("设立登记", ((TextView) page.getView().findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(1, count(activity, H5Fragment.class));

        String[][] others = {{"变更(备案)登记", AppEnv.CHANGE_URL}, {"普通注销", AppEnv.REPEAL_URL}};
        for (String[] item : others) {
            activity.onBackPressed();
            waitFor("the home tab", () -> count(activity, H5Fragment.class) == 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            tap(activity, item[0]);
            waitForPage(activity, item[1]);
        }
    }

    @Test
    public void companyUserIsKeptFromEstablishment() throws Exception {
        logIn("13900139000", "company1234");
        MainActivity activity = open();

        tap(activity, "设立登记");
        waitFor("the toast", () -> "电子营业执照用户,不能使用该功能".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(activity, H5Fragment.class));
    }

    /** Waits for an H5 page on top whose X5 WebView has loaded the URL. */
    public static H5Fragment waitForPage(MainActivity activity, String url) {
        waitFor("the page " + url, () -> top(activity) instanceof H5Fragment && top(activity).getView() != null
                && url.equals(shadowOf(webView(top(activity).getView().findViewById(R.id.webView))).getLastLoadedUrl()));
        return (H5Fragment) top(activity);
    }

    /** The platform WebView that the X5 WebView runs on when no X5 core is installed. */
    public static WebView webView(X5WebViewLayout x5) {
        return (WebView) x5.getView();
    }
}
