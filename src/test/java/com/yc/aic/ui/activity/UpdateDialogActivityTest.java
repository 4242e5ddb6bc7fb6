/*
 * Drives the version-update flow through Robolectric: each test publishes a release on the test
 * backend, sometimes sets the installed versionName, then reaches UpdateDialogActivity from the
 * Mine tab's version row or from SplashActivity and inspects the AlertDialog it shows. The intent
 * that starts the dialog activity is captured with nextStarted and launched by hand through
 * Screens.launch, because Robolectric records started activities rather than creating them. Two
 * helpers read the dialog's text from its view tree and the first line of the downloaded package's
 * zip entry.
 */
package com.yc.aic.ui.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import static com.yc.aic.Screens.launch;
import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update dialog: the manual check in Mine, the download of the package the
 * server names, an installed version that is not older, and the splash screen's forced update
 * that closes the app.
 */
public class UpdateDialogActivityTest extends AppTestBase {

    @Test
    public void mineCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // The release notes are matched verbatim below, newlines included, against the dialog's
        // text.
        publishRelease("1.0.1", "1. 优化登录与注册流程\n2. 新增常见问题搜索\n3. 修复已知问题");
        logIn("13800138000", "demo1234");
        View check = mineCheckVersion();
        check.performClick();
        // The toast is read right after the click and before the dialog activity is launched.
        assertEquals("正在检查版本信息", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted(UpdateDialogActivity.class);

        ActivityController<UpdateDialogActivity> dialogActivity = launch(UpdateDialogActivity.class, intent);
        // The dialog is shown by launching the activity, so the latest dialog Robolectric saw is
        // the update dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // texts joins the text of every TextView in the decor view, so contains finds the notes
        // inside the whole dialog's text.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1. 优化登录与注册流程\n2. 新增常见问题搜索\n3. 修复已知问题"));
        // An optional update can be put off.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The positive button downloads the package, and the next started intent asks to install
        // the downloaded file.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path of the intent's data URI is taken as a local file path to the downloaded
        // package.
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        // The expected line names the released version 1.0.1, which shows that the file the server
        // named for this release was downloaded.
        assertEquals("Stand-in package of version 1.0.1 (osType 1)", firstLine(apk));
        // The activity finishes some time after the install intent, so this waits for it instead
        // of asserting at once.
        waitFor("the dialog to close", () -> dialogActivity.get().isFinishing());
    }

    @Test
    public void mineCheckOfTheNewestVersionSaysSo() throws Exception {
        publishRelease("1.0.1", "修复已知问题");
        logIn("13800138000", "demo1234");
        // The installed version equals the release's 1.0.1, so no dialog activity should start;
        // only the toast answers.
        installedVersion("1.0.1");
        mineCheckVersion().performClick();
        waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null when nothing was started, which shows that no update
        // dialog was opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forcedUpdateAtStartClosesTheApp() throws Exception {
        // Below the release's minimum version the update is forced.
        publishRelease("1.0.1", "修复已知问题");
        // This is set before the splash is launched, because the splash runs the check as it
        // starts.
        installedVersion("0.9.0");
        ActivityController<SplashActivity> splash = launch(SplashActivity.class, null);
        Intent intent = nextStarted(UpdateDialogActivity.class);
        ActivityController<UpdateDialogActivity> dialogActivity = launch(UpdateDialogActivity.class, intent);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the negative button, whereas the optional update in the first test
        // shows it.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Backing out of it leaves the app.
        dialog.onBackPressed();
        // Both the splash underneath and the dialog activity must finish for the app to close.
        waitFor("the app to close", () -> splash.get().isFinishing() && dialogActivity.get().isFinishing());
        assertEquals("App重要升级,请更新到最新版本", ShadowToast.getTextOfLatestToast());
        // Neither the application nor the splash may start a further activity, so the app does not
        // go on past the splash.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

    }

    /** Opens the main screen's Mine tab and returns its version row. */
    private static View mineCheckVersion() throws Exception {
        // Tab index 2 is the Mine tab that holds the version row.
        MainActivity activity = Screens.open();
        tab(activity, 2);
        // findViewById returns null until the tab's layout is in place, hence the null check
        // before isShown.
        waitFor("the Mine tab", () -> activity.findViewById(R.id.rlCheckVersion) != null
                && activity.findViewById(R.id.rlCheckVersion).isShown());
        return activity.findViewById(R.id.rlCheckVersion);
    }

    /**
     * Sets the versionName the app reads by editing Robolectric's mutable PackageInfo for the
     * app's own package; it must run before the code under test reads the version.
     */
    private static void installedVersion(String versionName) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    /**
     * Depth-first walk: a TextView yields its text, a ViewGroup the texts of its children each
     * followed by a newline, and any other view an empty string; for example, a group holding
     * TextViews "a" and "b" gives "a\nb\n".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return texts.toString();
    }

    /** The first line of the package's one entry. */
    private static String firstLine(File zip) throws Exception {
        // getNextEntry moves the stream to the first entry, and the assertion fails plainly if the
        // file has no entry.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            assertNotNull(in.getNextEntry());
            // A single read of up to 200 bytes, so the first line must fit in them.
            byte[] bytes = new byte[200];
            int length = in.read(bytes);
            // split keeps the text before the first newline, or the whole text when there is none.
            return new String(bytes, 0, length, StandardCharsets.UTF_8).split("\n")[0];
        }
    }
}
