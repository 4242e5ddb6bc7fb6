/*
 * Drives MainActivity under Robolectric against the test backend after logIn, building a fresh
 * activity with setup() before touching its views. One test removes the user's sessions from the
 * backend store, then submits the personal information change form and expects the expiry toast, a
 * started LoginActivity and a finishing main screen. The other checks the two-press exit on back,
 * then logs out from tab 2 through the confirm dialog.
 */
package com.yc.aic.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.model.User;
import com.yc.aic.ui.fragment.ChangePersonalInfoFragment;
import com.yc.aic.ui.fragment.PersonalInfoFragment;
import com.yc.aic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.yc.aic.Screens.tab;
import static com.yc.aic.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An expired session goes back to log-in; log out; a double back leaves. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        User user = logIn("13800138000", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server forgets the session, as after its idle timeout.
        synchronized (backend.store()) {
            // Removes every session of this user, whatever its key, while holding the store's lock
            // as the other store accesses in these tests do.
            backend.store().sessions.values().removeIf(session -> session.userId == user.userId);
        }
        // The user changes the name on the personal information page.
        tab(main, 2);
        main.findViewById(R.id.rlPersonInfo).performClick();
        waitFor("the information page", () -> top(main) instanceof PersonalInfoFragment);
        top(main).getView().findViewById(R.id.tvChangeInfo).performClick();
        waitFor("the change page", () -> top(main) instanceof ChangePersonalInfoFragment);
        // Submitting is the first request after the sessions were removed, and that request is
        // what brings on the notice awaited below.
        top(main).getView().findViewById(R.id.tvOk).performClick();

        waitFor("the expiry notice", () -> "会话已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutAndDoubleBackToLeave() throws Exception {
        logIn("13800138000", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first press only arms the exit: the activity stays and the hint toast shows. A
        // second press right after finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A new MainActivity is built because the first one has finished.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(again, 2);
        again.findViewById(R.id.rlLogout).performClick();
        AlertDialog confirm = lastPrompt();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logging out clears the stored user, not only the screen.
        assertFalse(UserHelper.isLogin());
    }
}
