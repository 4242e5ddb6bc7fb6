/*
 * Exercises the my-business tab against a backend holding 22 applications for one user. The first
 * page shows 20 rows, loading more brings in the other 2, and a refresh after a 23rd application
 * shows a first page of 20 again with the new one in it. Tapping the waitSign row opens its web
 * detail page and from there the document list, which must carry that application's id. A second
 * test shows the empty view for a user with no applications, and that an applied row only toasts
 * and opens no page.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.h5.H5Fragment;

import org.junit.Test;

import standin.Store;

import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The "my business" tab lists the user's applications page by page and opens the ones
 * waiting for changes, signatures or submission in their web detail page, then the documents.
 */
public class MyBusinessTest extends BusinessTestBase {

    @Test
    public void listsPagesAndOpensTheDetailAndItsDocuments() throws Exception {
        Store.UserRecord user = newUser("赵业务", "person");
        // 21 applied applications plus the waitSign one below make 22, more than the 20 rows of
        // one page.
        for (int i = 1; i <= 21; i++) {
            newApplication(user, "业务测试" + i + "有限公司", "applied", user);
        }
        Store.ApplicationRecord waiting = newApplication(user, "业务待签有限公司", "waitSign", user);
        MainActivity activity = startMain(user);
        tab(activity, 1);
        MyBusinessFragment fragment = shown(activity, MyBusinessFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rvMyBusiness);
        // The row counts in this test take a page to be 20 rows.
        waitForRows(list, 20);
        // Newest first: the waiting one heads the first page; the oldest comes with the second.
        assertEquals("待签字", ((TextView) row(list, "业务待签有限公司").findViewById(R.id.tvBusinessStatus)).getText().toString());
        // Calling the load-more hook directly fetches page two, so the list grows from 20 to 22.
        fragment.onLoadMoreRequested();
        waitForRows(list, 22);
        // A pull reloads the first page, with what came since on top.
        newApplication(user, "业务新增有限公司", "applied", user);
        fragment.onRefresh();
        waitFor("the new one", () -> row(list, "业务新增有限公司") != null);
        // After the refresh the list holds only the first page again: 20 rows, with the new
        // application among them.
        waitForRows(list, 20);

        row(list, "业务待签有限公司").performClick();
        H5Fragment page = shown(activity, H5Fragment.class);
        TextView detail = page.getView().findViewById(R.id.tvShowDetail);
        detail.performClick();
        BusinessDetailFragment documents = shown(activity, BusinessDetailFragment.class);
        RecyclerView attachments = documents.getView().findViewById(R.id.rvApplyAttach);
        waitForRows(attachments, 1);
        assertNotNull(row(attachments, "登记申请书"));
        // The id handed to the document screen ties it to the application that was tapped.
        assertEquals(waiting.id, documents.getArguments().getInt("APPLY_ID"));
    }

    @Test
    public void emptyListAndStatusesThatOnlyToast() throws Exception {
        Store.UserRecord empty = newUser("钱无业务", "person");
        MainActivity activity = startMain(empty);
        tab(activity, 1);
        MyBusinessFragment fragment = shown(activity, MyBusinessFragment.class);
        RecyclerView list = fragment.getView().findViewById(R.id.rvMyBusiness);
        // With no applications the adapter shows its single empty view instead of rows.
        waitFor("the empty view", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyViewCount() == 1);

        Store.UserRecord user = newUser("孙已提交", "person");
        newApplication(user, "已提交审核有限公司", "applied", user);
        // Starts the main screen again, now logged in as the second user.
        activity = startMain(user);
        tab(activity, 1);
        RecyclerView rows = shown(activity, MyBusinessFragment.class).getView().findViewById(R.id.rvMyBusiness);
        waitForRows(rows, 1);
        row(rows, "已提交审核有限公司").performClick();
        waitForToast("您的申请已提交审核");
        // An applied application only toasts; no web page is opened.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof H5Fragment));
        // The row showing the submitted status is still in the list after the toast.
        assertNotNull(row(rows, "已提交审核"));
    }
}
