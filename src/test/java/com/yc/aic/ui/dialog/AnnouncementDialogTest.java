package com.yc.aic.ui.dialog;

import android.app.Dialog;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.yc.aic.Screens.closeAll;
import static com.yc.aic.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The announcement (job L10): shown on entering the main screen while the server says to display
 * it, and closed with its read button.
 */
public class AnnouncementDialogTest extends AppTestBase {

    @After
    public void closeScreens() {
        closeAll();
    }

    @Test
    public void announcementShowsOnEnteringTheMainScreen() throws Exception {
        logIn("13800138000", "demo1234");
        launch(MainActivity.class, null);
        waitFor("the announcement", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String expected = backend.data().getAsJsonObject("announcement").get("description").getAsString();
        assertEquals(expected, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.tv_read).performClick();
        assertFalse(dialog.isShowing());
    }
}
