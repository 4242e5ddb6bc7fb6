package com.yc.aic.ui.repeal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.enums.AppType;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.etpschange.SubmitPromptFragment;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.ui.simplerepeal.SRAgentFragment;
import com.yc.aic.ui.simplerepeal.SRAuthFragment;
import com.yc.aic.ui.simplerepeal.SRPreSubmitFragment;
import com.yc.aic.ui.simplerepeal.SRWritFragment;
import com.yc.aic.ui.simplerepeal.SimpleRepealFragment;
import com.yc.aic.utils.NavigatorUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "Modify" of a general repeal waiting for submission, from its signers page through the repeal
 * screens to pre-submit.
 */
public class RepealModifyTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMain() throws Exception {
        logIn("13800138000", "demo1234");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void closeMain() {
        controller.pause().stop().destroy();
    }

    @Test
    public void modifyReopensTheRepealAndPreSubmitAsksForSignatures() {
        Store.ApplicationRecord app = seeded("NO");
        openModify(app);
        waitFor("the agent from the stored repeal", () -> top() instanceof RepealAgentFragment
                && "张演示".equals(text(R.id.etAgentName)));
        click(R.id.tvNext);
        waitFor("the liquidation group", () -> top() instanceof RepealClearGroupFragment);
        assertEquals(2, rows(R.id.rvClearGroup));
        click(R.id.btnNext);
        waitFor("the legal-person shareholder", () -> top() instanceof RepealAuthFragment);
        click(R.id.btnNext);
        waitFor("the company information", () -> top() instanceof RepealEtpsInfoFragment
                && "长沙市演示商贸有限公司".equals(text(R.id.etEtpsName)));
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof RepealWritFragment);
        scrollToEnd(R.id.rvDocument);
        click(R.id.flCreateWrit);
        waitFor("the generated documents", () -> view(R.id.btnNext).isEnabled());
        dialog().dismiss();
        click(R.id.btnNext);
        waitFor("pre-submit", () -> top() instanceof RepealPreSubmitFragment);
        click(R.id.btnNext);
        waitFor("the signers to ask", () -> top() instanceof SubmitPromptFragment && rows(R.id.rvSignature) == 3);
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertTrue(app.signers.stream().noneMatch(signer -> signer.isSign));
        }
    }

    @Test
    public void modifyReopensTheSimpleRepealAndPreSubmitAsksForSignatures() {
        Store.ApplicationRecord app = seeded("YES");
        openModify(app);
        waitFor("the agent from the stored simple repeal", () -> top() instanceof SRAgentFragment
                && "13800138000".equals(text(R.id.etMobilePhone)));
        click(R.id.tvNext);
        waitFor("the simple-repeal form", () -> top() instanceof SimpleRepealFragment);
        assertEquals("股东决定、股东会、股东大会决议解散", text(R.id.tvReason));
        assertEquals("无债权债务", text(R.id.tvStatus));
        assertEquals(View.VISIBLE, view(R.id.rlv5).getVisibility());
        click(R.id.tvNext);
        waitFor("the legal-person investor", () -> top() instanceof SRAuthFragment && rows(R.id.rvInvestor) == 1);
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof SRWritFragment);
        scrollToEnd(R.id.rvDocument);
        click(R.id.flCreateWrit);
        waitFor("the generated documents", () -> view(R.id.btnNext).isEnabled());
        dialog().dismiss();
        click(R.id.btnNext);
        waitFor("pre-submit", () -> top() instanceof SRPreSubmitFragment);
        click(R.id.btnNext);
        waitFor("the signers to ask", () -> top() instanceof SubmitPromptFragment && rows(R.id.rvSignature) == 3);
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertEquals("YES", app.data.getAsJsonObject("etpsRepeal").get("isSimpleRpl").getAsString());
        }
    }

    /** The seeded repeal application of the demo user, simple or not. */
    static Store.ApplicationRecord seeded(String isSimpleRepeal) {
        synchronized (backend.store()) {
            return backend.store().applications.values().stream()
                    .filter(app -> "CANCEL".equals(app.appType) && isSimpleRepeal.equals(app.isSimpleRepeal))
                    .findFirst().get();
        }
    }

    /** As the to-do list's "waiting for submission" row, then "modify" and its confirmation. */
    void openModify(Store.ApplicationRecord app) {
        waitFor("the main page", () -> top() != null);
        NavigatorUtil.navigateToSignStatus(app.etpsPbType, app.companyType, String.valueOf(app.id), "",
                "YES".equals(app.isSimpleRepeal), "", AppType.CANCEL.getName());
        waitFor("the signers page", () -> top() instanceof SignStatusFragment && rows(R.id.rvSignStatus) > 0);
        click(R.id.btnModify);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    View view(int id) {
        View root = top().getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    void click(int id) {
        assertTrue(view(id).performClick());
    }

    /** Brings a list's last rows (e.g. its footer) on screen. */
    void scrollToEnd(int id) {
        RecyclerView list = (RecyclerView) view(id);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    int rows(int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) view(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
