package com.yc.aic.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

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

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs L11 (an expired session goes back to log-in) and L12 (log out, double back to leave). */
public class MainActivityTest extends AppTestBase {

    private static Intent nextStarted(MainActivity main) {
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor("an activity start", () -> {
            started.set(shadowOf(main).getNextStartedActivity());
            return started.get() != null;
        });
        return started.get();
    }

    private static Fragment topFragment(MainActivity main) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The bottom bar's "个人中心" tab. */
    private static void openMineTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        User user = logIn("13800138000", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server forgets the session, as after its idle timeout.
        synchronized (backend.store()) {
            backend.store().sessions.values().removeIf(session -> session.userId == user.userId);
        }
        // The user changes the name on the personal information page.
        openMineTab(main);
        main.findViewById(R.id.rlPersonInfo).performClick();
        waitFor("the information page", () -> topFragment(main) instanceof PersonalInfoFragment);
        topFragment(main).getView().findViewById(R.id.tvChangeInfo).performClick();
        waitFor("the change page", () -> topFragment(main) instanceof ChangePersonalInfoFragment);
        topFragment(main).getView().findViewById(R.id.tvOk).performClick();

        waitFor("the expiry notice", () -> "会话已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutAndDoubleBackToLeave() throws Exception {
        logIn("13800138000", "demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMineTab(again);
        again.findViewById(R.id.rlLogout).performClick();
        AlertDialog confirm = lastPrompt();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertFalse(UserHelper.isLogin());
    }
}
