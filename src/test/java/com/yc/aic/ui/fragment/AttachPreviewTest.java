/*
 * Seeds one application for a new user with two appendices, a PDF and a PNG, made through
 * Documents, then grants the storage permissions. From there it goes from the business tab through
 * the H5 detail page to BusinessDetailFragment's appendix list. open expands an appendix and
 * clicks the file row right below it. The PDF is checked by its page label, and the picture by its
 * drawable and its hidden error view.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.h5.H5Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;

import standin.Documents;
import standin.Store;

import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;

/**
 * A document of an application opens in the preview, a PDF page by page after the storage
 * permission, a picture in the zoomable view.
 */
public class AttachPreviewTest extends BusinessTestBase {

    @Test
    public void previewsAPdfAndAPicture() throws Exception {
        Store.UserRecord user = newUser("吕预览", "person");
        Store.ApplicationRecord app = newApplication(user, "预览测试有限公司", "waitSign", user);
        synchronized (backend.store()) {
            Store.StoredFile articles = Documents.pdf(backend.store(), "公司章程", "公司章程",
                    Collections.singletonList("第一条 公司名称：预览测试有限公司。"));
            // Each appendix maps its name to a list of stored file codes; one code each means each
            // expanded appendix shows one file row.
            app.appendices.put("公司章程", new ArrayList<>(Collections.singletonList(articles.code)));
            Store.StoredFile picture = Documents.png(backend.store(), "住所证明", "住所证明",
                    Collections.singletonList("北京市朝阳区预览路1号"));
            app.appendices.put("住所证明", new ArrayList<>(Collections.singletonList(picture.code)));
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = startMain(user);
        // Tab 1 holds the business list.
        tab(activity, 1);
        RecyclerView business = shown(activity, MyBusinessFragment.class).getView().findViewById(R.id.rvMyBusiness);
        waitForRows(business, 1);
        row(business, "预览测试有限公司").performClick();
        shown(activity, H5Fragment.class).getView().findViewById(R.id.tvShowDetail).performClick();
        RecyclerView documents = shown(activity, BusinessDetailFragment.class).getView().findViewById(R.id.rvApplyAttach);
        // Two rows, one for each collapsed appendix.
        waitForRows(documents, 2);

        open(documents, "公司章程");
        AttachPreviewFragment pdf = shown(activity, AttachPreviewFragment.class);
        TextView pages = pdf.getView().findViewById(R.id.tvPageNumber);
        waitFor("the PDF shown", () -> " 1 / 1 ".equals(pages.getText().toString()));
        // Back returns to the detail list, whose view is then reused for the second document.
        activity.onBackPressed();

        open(documents, "住所证明");
        AttachPreviewFragment image = shown(activity, AttachPreviewFragment.class);
        ImageView picture = image.getView().findViewById(R.id.pinchImageView);
        assertEquals(View.VISIBLE, picture.getVisibility());
        waitFor("the picture shown", () -> picture.getDrawable() != null);
        assertEquals(View.GONE, image.getView().findViewById(R.id.viewError).getVisibility());
    }

    /** Expands the appendix and opens its first file. */
    private static void open(RecyclerView documents, String appendix) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) documents.getAdapter();
        // The size is read when the call is made, so this wait passes at once and mainly lays out
        // the current rows for row to find.
        waitForRows(documents, adapter.getData().size());
        row(documents, appendix).performClick();
        // After the click, the expanded file row is in the data; reading the size again lays it
        // out too.
        waitForRows(documents, adapter.getData().size());
        View parent = row(documents, appendix);
        // The row right after the appendix among the list's children is its first file.
        View child = documents.getChildAt(documents.indexOfChild(parent) + 1);
        child.findViewById(R.id.tvCheckAttach).performClick();
    }
}
