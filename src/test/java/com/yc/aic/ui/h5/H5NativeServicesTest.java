/*
 * Logs in, opens the registration page and then acts as the page itself. It reads the cookies set
 * for the page URL, calls the JavaScript interface registered as "android" from a separate thread,
 * and answers the WebView's file chooser through the album library's activity. Gallery, a content
 * provider registered under the media authority, supplies the single photo the album lists. The
 * steps run in a fixed order: PDF preview and back, a cancelled chooser, a picked photo, then two
 * page messages, of which only the submit-success one returns to the main screen.
 */
package com.yc.aic.ui.h5;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.common.AppEnv;
import com.yc.aic.helper.DeviceHelper;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.fragment.AttachPreviewFragment;
import com.yc.aic.ui.fragment.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static com.yc.aic.Screens.launch;
import static com.yc.aic.Screens.open;
import static com.yc.aic.Screens.tap;
import static com.yc.aic.Screens.top;
import static com.yc.aic.Screens.waitForTop;
import static com.yc.aic.ui.fragment.HomeFragmentTest.waitForPage;
import static com.yc.aic.ui.fragment.HomeFragmentTest.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the registration web page gets from the app: its cookies, and the `android`
 * object it calls. Robolectric's WebView neither fetches nor runs the page, so the test makes the
 * page's calls itself, from another thread as the WebView's JavaScript bridge does.
 */
public class H5NativeServicesTest extends AppTestBase {

    @Test
    public void pageUsesTheAppsServices() throws Exception {
        logIn("13800138000", "demo1234");
        MainActivity activity = open();
        tap(activity, "设立登记");
        H5Fragment page = waitForPage(activity, AppEnv.REGISTER_URL);
        WebView web = webView(page.getView().findViewById(R.id.webView));

        // The cookie header is one "name=value; name=value" string, so splitting on "; " gives
        // whole entries to look up.
        List<String> cookies = Arrays.asList(CookieManager.getInstance().getCookie(AppEnv.REGISTER_URL).split("; "));
        assertTrue(cookies.toString(), cookies.contains("deviceId=" + DeviceHelper.getUUID()) && cookies.contains("osType=android"));
        // Without this, an empty UUID would still let the cookie check pass as a bare "deviceId=".
        assertTrue(DeviceHelper.getUUID().length() > 0);

        JSBridge android = (JSBridge) shadowOf(web).getJavascriptInterface("android");
        // The JSON names a PDF served by the test backend and the title the preview must show; the
        // call runs off the main thread, so the preview is waited for.
        fromPage(() -> android.previewPdf("{\"url\":\"" + backend.rootUrl() + "/standin/files/guide.pdf\",\"filename\":\"申请书.pdf\"}"));
        AttachPreviewFragment preview = waitForTop(activity, AttachPreviewFragment.class);
        assertEquals("申请书.pdf", ((TextView) preview.getView().findViewById(R.id.toolbarTitle)).getText().toString());
        activity.onBackPressed();
        // Going back from the preview must return to the same H5Fragment instance, not a newly
        // created page.
        assertSame(page, waitForTop(activity, H5Fragment.class));

        // <input type="file">: a cancelled album answers the page with no file ...
        File photo = galleryPhoto();
        // A one-element array lets the lambda record the outcome, since locals captured by a
        // lambda must be effectively final.
        boolean[] cancelled = {false};
        // True means the app takes over the chooser and will answer through the callback; a null
        // array is the answer for a cancelled pick.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> cancelled[0] = uris == null, null));
        // Launches the album from the intent the activity recorded as started, then backs out of
        // it without choosing anything.
        launch(AlbumActivity.class, shadowOf(activity).getNextStartedActivity()).get().onBackPressed();
        waitFor("the page answered", () -> cancelled[0]);
        // ... and the photo picked in the next one goes back to the page.
        Uri[][] chosen = new Uri[1][];
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, null));
        Intent album = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records started activities, so the album is built by hand from the
        // recorded intent.
        AlbumActivity albumActivity = launch(AlbumActivity.class, album).get();
        RecyclerView grid = albumActivity.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The camera button comes first, then the photo.
        waitFor("the album", () -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        waitFor("the chosen photo", () -> chosen[0] != null);
        assertEquals(1, chosen[0].length);
        // The returned URI's path must be the absolute path of the file that galleryPhoto wrote.
        assertEquals(photo.getAbsolutePath(), chosen[0][0].getPath());

        // Only SUBMITSUCCESS closes the page.
        fromPage(() -> android.jsToOcWithPrams("\"SAVED\""));
        waitFor("the page", () -> true);
        assertSame(page, top(activity));
        fromPage(() -> android.jsToOcWithPrams("\"SUBMITSUCCESS\""));
        waitForTop(activity, MainFragment.class);
    }

    /**
     * Runs the call on a thread named like the WebView's bridge thread and joins it, so the call
     * has returned before the test goes on; UI work it posts may still be pending.
     */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }

    /** A photo in the device's gallery (the media store, played by {@link Gallery}). */
    private static File galleryPhoto() throws Exception {
        // Storage permissions are granted up front, so reading the gallery does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery.photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            // Writes a real 40×30 JPEG, so the file has content and a nonzero length for the
            // "_size" column.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Creates Gallery under the authority "media", which MediaStore content URIs use, so the
        // album's queries reach this provider.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        return Gallery.photo;
    }

    /** The device's media store with one photo in it, as the album reads it. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by galleryPhoto before the provider is created; query reads it, so it must be set
         * before any images URI is queried.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are the caller's projection; a URI without "images" in its path
            // gets the cursor back with no rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                // Fills each requested column by name: "_data" gets the path, "_size" the file
                // length, and any column not listed, such as an id or a date, gets 0.
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case "_data":
                            row[i] = photo.getAbsolutePath();
                            break;
                        case "bucket_display_name":
                            row[i] = "Camera";
                            break;
                        case "mime_type":
                            row[i] = "image/jpeg";
                            break;
                        case "_size":
                            row[i] = photo.length();
                            break;
                        default:
                            row[i] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
