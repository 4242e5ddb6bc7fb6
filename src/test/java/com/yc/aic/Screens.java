package com.yc.aic;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.utils.FastClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.yc.aic.AppTestBase.waitFor;

/**
 * The screens as these tests use them: the main screen opened for the logged-in user, its menu
 * items and bottom tabs pressed, the page on top read; and the activities a test started, closed
 * after it (AppTestBase does so after each test).
 */
public final class Screens {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() {
    }

    /** Starts the activity with the intent (null: none) and keeps it for {@link #closeAll}. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Destroys what the test started, newest first: the activities and their fragments leave the
     * event bus, which outlives the test, so a later test's events reach only its own screens.
     */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Opens MainActivity and waits for the home tab's six menu items. */
    public static MainActivity open() throws Exception {
        // The menu's double-tap guard keeps the last tap in a static field, and Robolectric starts
        // each test's clock anew: the field is cleared as a new process would have it.
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1);
        MainActivity activity = launch(MainActivity.class, null).get();
        RecyclerView menu = activity.findViewById(R.id.rvHome);
        waitFor("the menu", () -> menu.getChildCount() == 6);
        return activity;
    }

    /** Taps the menu item with that label, as a finger does (the item acts on the click). */
    public static void tap(MainActivity activity, String label) {
        RecyclerView menu = activity.findViewById(R.id.rvHome);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.tvTitle)).getText().toString())) {
                long now = SystemClock.uptimeMillis();
                MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
                MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
                item.dispatchTouchEvent(down);
                item.dispatchTouchEvent(up);
                down.recycle();
                up.recycle();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Clicks the bottom tab at the index (0 home, 1 my business, 2 personal centre). */
    public static void tab(MainActivity activity, int index) {
        ViewGroup bar = activity.findViewById(R.id.bottomBar);
        bar.getChildAt(index).performClick();
        waitFor("tab " + index, () -> true);
    }

    /** The fragment on top of MainActivity's stack (null while it has none). */
    public static Fragment top(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** Waits until a fragment of that type, with its view, is on top. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T waitForTop(MainActivity activity, Class<T> type) {
        waitFor(type.getSimpleName() + " on top", () -> type.isInstance(top(activity)) && top(activity).getView() != null);
        return (T) top(activity);
    }

    /** How many fragments of that type the activity holds. */
    public static int count(MainActivity activity, Class<?> type) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += type.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }
}
