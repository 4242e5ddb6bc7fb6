/*
 * Walks through a send-back from the signer's side, then from the applicant's. The signer has a
 * certificate under 975310 and has passed the face check; they open the to-do, view the two
 * signers and send the application back. An empty reason is refused first, and the real send needs
 * a second, later tap and a confirmation. The to-do list then empties and the backend sets
 * waitChange. Logged in as the registrant, the business tab shows the row as to change, and the
 * message centre holds two messages, the refusal's detail showing the reason typed.
 */
package com.yc.aic.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.ui.activity.MainActivity;

import org.junit.Test;

import standin.Store;

import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A signer looks at who has signed, then sends the application back with a reason
 * and a suggestion; it leaves the to-do list and reaches the applicant as "to change".
 */
public class SendBackTest extends BusinessTestBase {

    @Test
    public void showsTheSignersThenSendsBackForChanges() throws Exception {
        Store.UserRecord registrant = newUser("唐申请", "person");
        Store.UserRecord signer = newUser("韩股东", "person");
        Store.ApplicationRecord app = newApplication(registrant, "退回测试有限公司", "waitSign", registrant, signer);
        MainActivity activity = startMain(signer);
        assertTrue(CertHelper.downloadCert(signer.idCardNumber, signer.name, signer.phone, "975310"));
        passFaceCheck(signer);
        ScheduleBatchFragment schedule = openToDos(activity);
        RecyclerView toDos = schedule.getView().findViewById(R.id.recyclerView);
        waitForRows(toDos, 1);
        row(toDos, "退回测试有限公司").performClick();
        SubmitSignFragment sign = shown(activity, SubmitSignFragment.class);
        // Waiting for the documents makes sure the signing screen has loaded before the signer
        // detail is opened.
        waitForRows(sign.getView().findViewById(R.id.rvApplyAttach), 1);

        sign.getView().findViewById(R.id.tvShowDetail).performClick();
        RecyclerView signers = shown(activity, SignListDetailFragment.class).getView().findViewById(R.id.rvSignStatus);
        waitForRows(signers, 2);
        // The signer has not signed yet, so their row still shows as waiting.
        assertEquals("待签", ((TextView) row(signers, "韩股东").findViewById(R.id.tvResult)).getText().toString());
        activity.onBackPressed();

        TextView sendBack = shown(activity, SubmitSignFragment.class).getView().findViewById(R.id.btnPrevious);
        // The click is held back until the button is enabled.
        waitFor("send back enabled", sendBack::isEnabled);
        sendBack.performClick();
        RefusalFragment refusal = shown(activity, RefusalFragment.class);
        // Submitting with both fields empty is refused with a toast.
        refusal.getView().findViewById(R.id.tvSubmit).performClick();
        waitForToast("请输入退回原因");
        ((EditText) refusal.getView().findViewById(R.id.etSendBackReason)).setText("住所证明不清晰");
        ((EditText) refusal.getView().findViewById(R.id.etModifySuggestion)).setText("请重新上传住所证明");
        // The button takes one tap a second.
        tapAfterASecond(refusal.getView().findViewById(R.id.tvSubmit));
        answer("您确定要退回拒签吗?", DialogInterface.BUTTON_POSITIVE);
        // The to-do list fetched earlier is checked again; it must empty once the application
        // leaves waitSign.
        waitFor("the to-do gone", () -> ((BaseQuickAdapter<?, ?>) toDos.getAdapter()).getData().isEmpty());
        synchronized (backend.store()) {
            // The send-back moves the application from waitSign to waitChange.
            assertEquals("waitChange", app.appStatus);
        }

        // Starts a second main screen for the registrant against the same backend store.
        MainActivity applicant = startMain(registrant);
        tab(applicant, 1);
        RecyclerView business = shown(applicant, MyBusinessFragment.class).getView().findViewById(R.id.rvMyBusiness);
        waitForRows(business, 1);
        assertEquals("待修改", ((TextView) row(business, "退回测试有限公司").findViewById(R.id.tvBusinessStatus)).getText().toString());
        tab(applicant, 2);
        shown(applicant, MineFragment.class).getView().findViewById(R.id.flMessageCenter).performClick();
        RecyclerView messages = shown(applicant, MessageFragment.class).getView().findViewById(R.id.rvLicense);
        // The sign request it had as a signer, and the refusal.
        waitForRows(messages, 2);
        // The refusal message is found by its title text.
        row(messages, "设立申请业务被拒签退回").performClick();
        TextView reason = shown(applicant, MessageDetailFragment.class).getView().findViewById(R.id.tvReturnReason);
        waitFor("the reason", () -> "住所证明不清晰".equals(reason.getText().toString()));
    }
}
