package com.yc.aic;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The README's start command (mvn -B test -Pstart): the host's part and no more. With the backend
 * stand-in up (AppTestBase), it launches the manifest's launcher activity as the home screen
 * would, runs the main looper and the network until the app settles, starts each activity the
 * app asks for, saves a PNG of each screen under target/start/ and prints the activities and
 * fragments passed. Kept out of the normal test run (surefire excludes it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    /** How long no activity may start before the app counts as settled. */
    private static final long QUIET_MILLIS = 3000;
    /** Give up after this long. */
    private static final long LIMIT_MILLIS = 60_000;

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private int screens;
    /** The screen as drawn last, before the looper ran on. */
    private Bitmap shown;

    @Test
    public void start() throws Exception {
        // The home screen's launch: the manifest's MAIN/LAUNCHER activity.
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        long end = System.currentTimeMillis() + LIMIT_MILLIS;
        while (next != null && System.currentTimeMillis() < end) {
            open(next);
            next = settle();
            save(shown);
            if (next != null) {
                leaveTop();
            }
        }
        printFragments(top());
        System.out.println("[start] settled on " + top().getClass().getName());
    }

    /** Starts the activity the intent resolves to, the way the system would (create to resume). */
    private void open(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("no activity for " + intent);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        System.out.println("[start] activity " + type.getName());
    }

    /**
     * Runs the main looper (its clock with it) and lets the network answer for a quiet spell;
     * returns an activity start the app asked for meanwhile, or null when it asked for none. The
     * screen is drawn before each run, so the one in {@link #shown} still shows the activity.
     */
    private Intent settle() throws InterruptedException {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + QUIET_MILLIS;
        while (System.currentTimeMillis() < end) {
            shown = draw();
            looper.idleFor(Duration.ofMillis(100));
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                looper.idle();
                return started;
            }
            Thread.sleep(20);
        }
        shown = draw();
        return null;
    }

    /** Before the next activity shows: the top one pauses, and goes if it finished. */
    private void leaveTop() {
        ActivityController<? extends Activity> controller = running.get(running.size() - 1);
        printFragments(controller.get());
        controller.pause();
        if (controller.get().isFinishing()) {
            controller.stop().destroy();
            running.remove(controller);
        }
    }

    private Activity top() {
        return running.get(running.size() - 1).get();
    }

    /** Prints the support fragments of the activity, children indented under their parent. */
    private static void printFragments(Activity activity) {
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
        }
    }

    private static void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment fragment : fragments) {
            System.out.println("[start] " + indent + "fragment " + fragment.getClass().getName()
                    + (fragment.isHidden() ? " (hidden)" : ""));
            if (fragment.isAdded()) {
                printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
            }
        }
    }

    /**
     * Draws the visible windows, bottom to top, as the screen shows them: the activities' and
     * their dialogs', a floating window centred and dimming the ones below it if it asks to.
     */
    private Bitmap draw() {
        DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        int width = screen.widthPixels;
        int height = screen.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFFFFFFFF);
        // An activity's own window (TYPE_BASE_APPLICATION) lies under its dialogs, however they
        // were added.
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        windows.sort(Comparator.comparingInt(view -> ((WindowManager.LayoutParams) view.getLayoutParams()).type));
        for (View window : windows) {
            if (window.getVisibility() != View.VISIBLE || !onScreen(window)) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        return bitmap;
    }

    /** Saves the screen as a PNG named after the top activity. */
    private void save(Bitmap bitmap) throws Exception {
        File dir = new File("start");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screens, top().getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + file.getAbsolutePath());
    }

    /** A window of a running activity that is not stopped, or one that no activity owns (a toast). */
    private boolean onScreen(View window) {
        for (ActivityController<? extends Activity> controller : running) {
            Activity activity = controller.get();
            if (activity.getWindow().getDecorView() == window) {
                return !activity.isFinishing() && !activity.isDestroyed();
            }
        }
        return true;
    }
}
