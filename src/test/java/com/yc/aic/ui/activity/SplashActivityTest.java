/*
 * Starts SplashActivity under Robolectric in three backend states and checks which screen it
 * starts, using the intent from nextStarted. With nobody logged in it starts LoginActivity, after
 * logIn it starts MainActivity, and after a newer release is published it starts
 * UpdateDialogActivity. The logged-in case goes on to build MainActivity from that intent, check
 * its three tabs and their fragments, and wait for the announcement dialog. The dialog text must
 * equal the backend data's announcement description before the dialog is closed.
 */
package com.yc.aic.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.ui.fragment.HomeFragment;
import com.yc.aic.ui.fragment.MainFragment;
import com.yc.aic.ui.fragment.MineFragment;
import com.yc.aic.ui.fragment.MyBusinessFragment;
import com.yc.aic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start from the splash screen to log-in, home or the update dialog; on home the
 * announcement shows and closes with its read button.
 */
public class SplashActivityTest extends AppTestBase {

    @Test
    public void freshInstallGoesToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes after handing over, so it does not stay under the next screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesToMainWithThreeTabsAndTheAnnouncement() throws Exception {
        logIn("13800138000", "demo1234");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so any extras the splash passes are kept.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        MainFragment mainFragment = main.findFragment(MainFragment.class);
        assertNotNull(mainFragment);
        // The bottom bar has one child per tab, and its three children match the three child
        // fragments checked below.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildCount());
        assertNotNull(mainFragment.findChildFragment(HomeFragment.class));
        assertNotNull(mainFragment.findChildFragment(MyBusinessFragment.class));
        assertNotNull(mainFragment.findChildFragment(MineFragment.class));

        // The expected text is read from the same data the backend serves, so the check follows
        // any change to that data.
        String announcement = backend.data().getAsJsonObject("announcement").get("description").getAsString();
        waitFor("the announcement", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog may not be the announcement yet, or may lack tv_content, so each
            // value is null-checked before the text is compared.
            TextView content = dialog == null ? null : dialog.findViewById(R.id.tv_content);
            return dialog != null && dialog.isShowing() && content != null && announcement.equals(content.getText().toString());
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_read).performClick();
        // The read button dismisses the dialog at once, with no wait needed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // Publishing release 1.0.1 with its notes on the backend is what makes the splash start
        // the update dialog here instead of log-in.
        publishRelease("1.0.1", "修复已知问题");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent update = nextStarted();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());
        Robolectric.buildActivity(UpdateDialogActivity.class, update).setup();
        // UpdateDialogActivity shows its content as an AlertDialog, picked up as the latest
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // "Later" on an optional update: the splash goes on to log-in.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The log-in intent is captured after the tap and the splash is finishing, so the start
        // did not stop at the dialog.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
