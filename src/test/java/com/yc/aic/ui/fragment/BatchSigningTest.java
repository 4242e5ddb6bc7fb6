/*
 * Drives batch signing from the to-do list. Three applications are set up for one person: two of
 * the same company name waiting for signature, and one waiting for submission whose signer is
 * already marked signed. The test switches on batch mode and ticks rows, then goes through the
 * confirm dialog, the certificate PIN, a signing page that pages through the applications, the
 * signature pad and the upload progress bar. tick lays the list out at full height so that every
 * row is a child before it searches rows by company text. The store is read under its lock at the
 * end.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.dialog.CertPowerVerDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A person ticks several to-dos and signs them in one pass after one face check, with a
 * progress bar; a selection holding one that cannot be signed in a batch is turned away.
 */
public class BatchSigningTest extends BusinessTestBase {

    @Test
    public void signsTheTickedApplicationsTogether() throws Exception {
        Store.UserRecord person = newUser("高批量", "person");
        Store.ApplicationRecord first = newApplication(person, "批量甲有限公司", "waitSign", person);
        // Two to-dos of one company: the pages are told apart by application, not by name.
        Store.ApplicationRecord second = newApplication(person, "批量甲有限公司", "waitSign", person);
        // The one waiting for submission, with its only signer already signed; ticking it with
        // another is refused below.
        newApplication(person, "批量丙有限公司", "waitSubmit", person).signers.get(0).isSign = true;
        MainActivity activity = startMain(person);
        ScheduleBatchFragment schedule = openToDos(activity);
        RecyclerView toDos = schedule.getView().findViewById(R.id.recyclerView);
        // One row per application.
        waitForRows(toDos, 3);
        View batch = schedule.getView().findViewById(R.id.batch_control_btn);
        assertEquals(View.VISIBLE, batch.getVisibility());
        batch.performClick();

        // The one waiting for submission cannot be signed with the others.
        tick(toDos, "批量甲有限公司");
        // Two ticked rows make the "2" in the confirm message.
        tick(toDos, "批量丙有限公司");
        schedule.getView().findViewById(R.id.to_batch_do_btn).performClick();
        answer("您即将对2笔业务的申请文书进行审阅签署，请仔细确认申请文书信息，确认无误后再进行签署，签署后将对全部业务的申请文书生效，不可撤销。",
                DialogInterface.BUTTON_POSITIVE);
        waitForToast("有未授权的企业，请重新选择");

        // Ticking the same row again clears it, and nth 1 then adds the second row of the same
        // company, so the pair is the two applications waiting for signature.
        tick(toDos, "批量丙有限公司");
        tick(toDos, "批量甲有限公司", 1);
        // The face check passes before confirming, so the flow goes straight to the certificate.
        passFaceCheck(person);
        schedule.getView().findViewById(R.id.to_batch_do_btn).performClick();
        answer("您即将对2笔业务的申请文书进行审阅签署，请仔细确认申请文书信息，确认无误后再进行签署，签署后将对全部业务的申请文书生效，不可撤销。",
                DialogInterface.BUTTON_POSITIVE);

        // The face check is done: straight on to the certificate, then to the documents.
        CreatePINFragment pin = shown(activity, CreatePINFragment.class);
        dialog(CertPowerVerDialog.class).findViewById(R.id.tvYes).performClick();
        // The phone-state permission is granted before the PIN step goes on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((EditText) pin.getView().findViewById(R.id.etPin)).setText("112233");
        pin.getView().findViewById(R.id.btnNext).performClick();
        SubmitSignFragment sign = shown(activity, SubmitSignFragment.class);
        waitForRows(sign.getView().findViewById(R.id.rvApplyAttach), 1);

        // Every application must be looked at before signing.
        sign.getView().findViewById(R.id.tvAddSign).performClick();
        // Signing is refused until each application in the batch has been looked at.
        waitForToast("请查看完所有的企业内容才能签字");
        RecyclerView documents = sign.getView().findViewById(R.id.rvApplyAttach);
        // The current data list is kept so the page change can be seen as a different list object.
        Object firstShown = ((BaseQuickAdapter<?, ?>) documents.getAdapter()).getData();
        sign.getView().findViewById(R.id.next_page_btn).performClick();
        waitFor("the other application", () -> ((BaseQuickAdapter<?, ?>) documents.getAdapter()).getData() != firstShown);
        // Both applications share this name, so the text alone does not show the page changed; the
        // data identity above does.
        assertEquals("批量甲有限公司", ((TextView) sign.getView().findViewById(R.id.tvEtpName)).getText().toString());
        sign.getView().findViewById(R.id.tvAddSign).performClick();
        SignatureFragment pad = shown(activity, SignatureFragment.class);
        SigningTest.draw(pad.getView().findViewById(R.id.paletteView));
        pad.getView().findViewById(R.id.tvSignOk).performClick();
        // Next becomes enabled once the signature is taken.
        waitFor("the signature", () -> sign.getView().findViewById(R.id.btnNext).isEnabled());
        sign.getView().findViewById(R.id.btnNext).performClick();
        SigningTest.enterPin("112233");

        ProgressBar progress = sign.getView().findViewById(R.id.progressBarHorizontal);
        // The bar reaches 100 when both applications are uploaded.
        waitFor("both uploaded", () -> progress.getProgress() == 100);
        answer("已全部处理完成", DialogInterface.BUTTON_POSITIVE);
        synchronized (backend.store()) {
            // Both applications waiting for signature moved on to waitSubmit.
            assertEquals("waitSubmit", first.appStatus);
            assertEquals("waitSubmit", second.appStatus);
        }
    }

    private static void tick(RecyclerView list, String company) {
        tick(list, company, 0);
    }

    /** Ticks the nth (from 0) row showing the company. */
    private static void tick(RecyclerView list, String company, int nth) {
        // Lays the list out 1080 wide and 40000 high so that every row is a child for the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        View row = null;
        // seen++ compares before it increments, so nth 0 picks the first match and nth 1 the
        // second.
        for (int i = 0, seen = 0; row == null && i < list.getChildCount(); i++) {
            if (showing(list.getChildAt(i), company) != null && seen++ == nth) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.select_ckbox).performClick();
        // The checkbox must be visible, which shows the list is in batch mode.
        assertTrue(((CheckBox) row.findViewById(R.id.select_ckbox)).getVisibility() == View.VISIBLE);
    }
}
