package com.yc.aic.ui.fragment;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.utils.SpUtils;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.Store;

import static com.yc.aic.Screens.launch;
import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;

/**
 * Base of the business and signing tests: each test makes its own users and applications in the
 * stand-in, then works through MainActivity's screens.
 */
public abstract class BusinessTestBase extends AppTestBase {

    private static final AtomicInteger SERIAL = new AtomicInteger(1000);
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** A new registered user of the type ("person" or "company") with password "pass1234". */
    protected static Store.UserRecord newUser(String name, String userType) {
        int serial = SERIAL.incrementAndGet();
        Store.UserRecord user = new Store.UserRecord();
        user.phone = "1370000" + serial;
        user.password = "pass1234";
        user.name = name;
        user.userType = userType;
        user.idCardNumber = idCard("110105199001" + serial + "1");
        user.idValidDateBegin = "2016-05-01 00:00:00";
        user.idValidDateEnd = "2036-05-01 00:00:00";
        user.operFlag = "NO";
        synchronized (backend.store()) {
            return backend.store().addUser(user);
        }
    }

    /** The 17 digits with their check digit. */
    private static String idCard(String digits) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (digits.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return digits + "10X98765432".charAt(sum % 11);
    }

    /** A new application of the registrant in the status, signed by the given users. */
    protected static Store.ApplicationRecord newApplication(Store.UserRecord registrant, String etpsName,
                                                            String appStatus, Store.UserRecord... signers) {
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        app.registrantId = registrant.realUserId;
        app.etpsName = etpsName;
        app.appType = "ESTABLISH";
        app.appStatus = appStatus;
        app.etpsTypeId = 1;
        app.companyType = "company";
        app.appDate = Store.now();
        for (Store.UserRecord user : signers) {
            Store.SignerRecord signer = new Store.SignerRecord();
            signer.name = user.name;
            signer.idCard = user.idCardNumber;
            signer.signType = "股东";
            app.signers.add(signer);
        }
        synchronized (backend.store()) {
            return backend.store().addApplication(app);
        }
    }

    /**
     * Logs the user in and starts the main screen, as after the privacy policy was agreed to (so
     * the certificate SDK is initialised).
     */
    protected MainActivity startMain(Store.UserRecord user) throws Exception {
        return launchMain(user).get();
    }

    /** The same, kept as its controller (to hand the activity new intents). */
    protected ActivityController<MainActivity> launchMain(Store.UserRecord user) throws Exception {
        SpUtils.getInstance().putBoolean("privacy_agree", true);
        logIn(user.phone, user.password);
        return launch(MainActivity.class, null);
    }

    /** What the face-check mini-program does on the person's phone: their check passes. */
    protected static void passFaceCheck(Store.UserRecord user) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.rootUrl()
                + "/standin/face/verify?idCard=" + user.idCardNumber).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Waits for a showing dialog of the type and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T dialog(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return (T) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the showing alert dialog whose message is the text. */
    protected static void answer(String message, int button) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("the dialog " + message, () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest instanceof AlertDialog && latest.isShowing()) {
                TextView text = latest.findViewById(android.R.id.message);
                if (text != null && message.equals(text.getText().toString())) {
                    found[0] = (AlertDialog) latest;
                }
            }
            return found[0] != null;
        });
        found[0].getButton(button).performClick();
        waitFor("the answer", () -> true);
    }

    /** Waits for a fragment of the class with its view and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            found[0] = find(activity.getSupportFragmentManager().getFragments(), type);
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        Fragment last = null;
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null && !fragment.isRemoving()) {
                last = fragment;
            }
            Fragment child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                last = child;
            }
        }
        return last;
    }

    /** Opens the to-do list from the personal centre tab. */
    protected static ScheduleBatchFragment openToDos(MainActivity activity) {
        tab(activity, 2);
        shown(activity, MineFragment.class).getView().findViewById(R.id.flToDoList).performClick();
        return shown(activity, ScheduleBatchFragment.class);
    }

    /** Waits until the list's adapter holds the count of items, then lays all of them out. */
    protected static void waitForRows(RecyclerView list, int rows) {
        waitFor(rows + " rows", () -> list.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        // Binding the end of the list may post a load-more request: let it run.
        waitFor("the list laid out", () -> true);
    }

    /** The row of the list showing the text (in any TextView), or null. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (showing(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
