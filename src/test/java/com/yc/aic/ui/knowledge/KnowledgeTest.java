/*
 * Logs in and opens the knowledge screens from the home menu, checking each screen by the texts of
 * its RecyclerView rows. The first test walks the registration guide down to an article that the
 * WebView loaded as a base64 data URL. It then backs out to home and opens the business guide. The
 * second test drives the FAQ search box through an empty search, a keyword search and a cleared
 * search.
 */
package com.yc.aic.ui.knowledge;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.widget.X5WebViewLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.yc.aic.Screens.open;
import static com.yc.aic.Screens.tap;
import static com.yc.aic.Screens.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The knowledge base from the home menu: the registration and business guides with their nested
 * lists and HTML articles and the FAQ search.
 */
public class KnowledgeTest extends AppTestBase {

    @Test
    public void guidesOpenNestedListsAndArticles() throws Exception {
        MainActivity activity = home();
        tap(activity, "登记指南");
        KnowledgeTitleFragment guide = waitForTop(activity, KnowledgeTitleFragment.class);
        RecyclerView list = guide.getView().findViewById(R.id.rvKnowledgeTitle);
        // The rows are compared in order, so a reordered guide fails the check as surely as a
        // changed one.
        waitFor("the guide", () -> rows(list, R.id.tvContent).equals(
                Arrays.asList("有限责任公司设立登记", "个体工商户登记", "公司变更登记")));

        // A group opens its entries without asking the server again.
        list.getChildAt(0).performClick();
        KnowledgeTitleFragment group = waitForTop(activity, KnowledgeTitleFragment.class);
        RecyclerView entries = group.getView().findViewById(R.id.rvKnowledgeTitle);
        waitFor("the group", () -> rows(entries, R.id.tvContent).equals(Arrays.asList("设立条件", "提交材料", "办理流程")));
        assertEquals("有限责任公司设立登记", ((TextView) group.getView().findViewById(R.id.toolbarTitle)).getText().toString());

        entries.getChildAt(1).performClick();
        KnowledgeDetailFragment detail = waitForTop(activity, KnowledgeDetailFragment.class);
        // The detail screen wraps its WebView in an X5WebViewLayout; getView gives the WebView
        // whose shadow records the loaded URL.
        WebView web = (WebView) ((X5WebViewLayout) detail.getView().findViewById(R.id.webView)).getView();
        waitFor("the article", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The article payload follows the first comma of the data URL; it is base64-decoded and
        // read as UTF-8 so the markup can be searched.
        String html = new String(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(url, url.startsWith("data:text/html") && html.contains("<h3>提交材料</h3><ul><li>公司登记（备案）申请书；</li>"));

        // The business guide is the other type's list.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            waitFor("going back", () -> true);
        }
        waitForTop(activity, MainFragment.class);
        // Advances the main looper's clock by one second, running anything scheduled in that time,
        // before the home menu is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity, "业务引导");
        KnowledgeTitleFragment business = waitForTop(activity, KnowledgeTitleFragment.class);
        RecyclerView businessList = business.getView().findViewById(R.id.rvKnowledgeTitle);
        waitFor("the business guide", () -> rows(businessList, R.id.tvContent).equals(Arrays.asList("如何进行电子签名", "业务办理进度")));
    }

    @Test
    public void faqSearchFiltersByKeywords() throws Exception {
        MainActivity activity = home();
        tap(activity, "常见问题");
        OnlineServiceFragment faq = waitForTop(activity, OnlineServiceFragment.class);
        RecyclerView results = faq.getView().findViewById(R.id.rvResult);
        EditText search = faq.getView().findViewById(R.id.etSearch);
        // Four questions are listed before any search is made.
        waitFor("all questions", () -> rows(results, R.id.tvTitle).size() == 4);

        // An empty box asks for keywords and sends nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入问题关键字", ShadowToast.getTextOfLatestToast());

        // Two space-separated keywords, which must together narrow the list to a single question.
        search.setText("短信 重新获取");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the matching question", () -> rows(results, R.id.tvTitle).equals(Arrays.asList("1、收不到短信验证码？")));
        assertEquals("请确认手机号正确且未拦截短信，60 秒后可重新获取。",
                ((TextView) results.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());

        // Clearing the box brings back every question.
        faq.getView().findViewById(R.id.ivClear).performClick();
        waitFor("all questions again", () -> rows(results, R.id.tvTitle).size() == 4);
    }

    private MainActivity home() throws Exception {
        logIn("13800138000", "demo1234");
        return open();
    }

    /**
     * Reads only the children attached to the RecyclerView, which are the rows laid out on screen
     * rather than every adapter item; each row must hold a TextView with the given id.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
