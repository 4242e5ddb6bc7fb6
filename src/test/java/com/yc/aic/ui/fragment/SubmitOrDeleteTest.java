/*
 * Drives the to-do list and the signature-status screen against the backend's store, changing
 * records directly under the store's lock to play changes made elsewhere. The test builds three
 * fully signed applications. It checks that a pull replaces the list with the server's current
 * one, and that a submit moves a record to "applied" and drops its row. It then shows that a
 * submit against a record whose signature was reset after the screen loaded is refused, and that
 * the same record can still be deleted.
 */
package com.yc.aic.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yc.aic.R;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The applicant checks the signatures of an application everyone has signed and submits
 * it, or deletes it; a submission that meets an unsigned signer is refused. A pull on the to-do
 * list shows the server's list.
 */
public class SubmitOrDeleteTest extends BusinessTestBase {

    @Test
    public void submitsOrDeletesOnceAllHaveSigned() throws Exception {
        Store.UserRecord registrant = newUser("曹申请", "person");
        Store.ApplicationRecord submitted = signedApplication(registrant, "提交测试有限公司");
        Store.ApplicationRecord changed = signedApplication(registrant, "修改测试有限公司");
        Store.ApplicationRecord done = signedApplication(registrant, "已办测试有限公司");
        MainActivity activity = startMain(registrant);
        ScheduleBatchFragment schedule = openToDos(activity);
        RecyclerView toDos = schedule.getView().findViewById(R.id.recyclerView);
        // All three signed applications must be listed before the store is altered, so that the
        // refresh below is what shows the change.
        waitForRows(toDos, 3);

        // Meanwhile one is submitted elsewhere and another one is made: a pull shows the server's list.
        synchronized (backend.store()) {
            // Changes to the shared store are made while holding its monitor, as every other
            // access in this test is.
            done.appStatus = "applied";
        }
        signedApplication(registrant, "新增测试有限公司");
        schedule.onRefresh();
        // The order is checked as well as the contents: the newly made application comes first,
        // and the one now "applied" is gone.
        List<String> expected = Arrays.asList("新增测试有限公司", "修改测试有限公司", "提交测试有限公司");
        waitFor("the refreshed list", () -> expected.equals(schedule.scheduleItemList.stream()
                .map(ScheduleItem::getEtpsName).collect(Collectors.toList())));
        waitForRows(toDos, 3);

        row(toDos, "提交测试有限公司").performClick();
        SignStatusFragment status = shown(activity, SignStatusFragment.class);
        View submit = status.getView().findViewById(R.id.btnSubmit);
        waitFor("submit enabled", submit::isEnabled);
        submit.performClick();
        answer("您确定要提交当前申请业务吗?", DialogInterface.BUTTON_POSITIVE);
        answer("您的申请正在提交,请稍候", DialogInterface.BUTTON_POSITIVE);
        // After both confirmations, the row count falling from 3 to 2 shows that the list reloaded
        // without the submitted application.
        waitForRows(toDos, 2);
        synchronized (backend.store()) {
            assertEquals("applied", submitted.appStatus);
        }

        row(toDos, "修改测试有限公司").performClick();
        status = shown(activity, SignStatusFragment.class);
        View stale = status.getView().findViewById(R.id.btnSubmit);
        // Waiting for the button to be enabled means the screen has loaded the fully signed state,
        // which the store change below then makes stale.
        waitFor("submit enabled", stale::isEnabled);
        // Meanwhile the application is changed on the web pages, which resets its signatures.
        synchronized (backend.store()) {
            changed.signers.get(0).isSign = false;
            changed.signers.get(0).signDate = null;
            changed.appStatus = "waitSign";
        }
        stale.performClick();
        answer("您确定要提交当前申请业务吗?", DialogInterface.BUTTON_POSITIVE);
        // The toast shows that the submit is judged by the record's current signers, not by the
        // state the screen had loaded.
        waitForToast("还有签署人未签字，不能提交");

        status.getView().findViewById(R.id.btnDelete).performClick();
        answer("您确定删除当前业务吗?", DialogInterface.BUTTON_POSITIVE);
        waitForToast("删除业务成功!");
        waitForRows(toDos, 1);
        synchronized (backend.store()) {
            assertEquals("appDelete", changed.appStatus);
            // The submitted record's signer is still signed, so resetting the other record touched
            // only that record.
            assertTrue(submitted.signers.get(0).isSign);
        }
    }

    /**
     * Creates a "waitSubmit" application with the registrant as signer, then marks the first
     * signer as signed at the store's current time.
     */
    private static Store.ApplicationRecord signedApplication(Store.UserRecord registrant, String name) {
        Store.ApplicationRecord app = newApplication(registrant, name, "waitSubmit", registrant);
        synchronized (backend.store()) {
            app.signers.get(0).isSign = true;
            app.signers.get(0).signDate = Store.now();
        }
        return app;
    }
}
