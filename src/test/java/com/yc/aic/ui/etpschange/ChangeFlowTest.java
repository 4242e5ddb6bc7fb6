/*
 * Walks the company-change flow inside MainActivity, starting from a fresh copy of a seeded change
 * application. openModify copies the record in the backend store under the store's lock, opens its
 * signing status and confirms "modify", which lands on ChangeHolderFragment's tabs. The tests then
 * edit tab fields, open the before/after list, pass the submission rules to reach the document
 * list, go on to pre-submit, and at the end read the store again. Every lookup goes through top(),
 * the topmost fragment of the activity field that openModify sets, so openModify must run first.
 * row scrolls a RecyclerView until the wanted holder exists, and dialog and pick wait for
 * DialogFragments by tag.
 */
package com.yc.aic.ui.etpschange;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.Screens;
import com.yc.aic.model.User;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.fragment.AttachPreviewFragment;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.utils.NavigatorUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Store;

import static com.yc.aic.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The company change flow from "modify" in the signing status of a change application: the
 * tabs, the before/after check, the documents and the pre-submit, against the stand-in's
 * registered company 1001 and a copy of its seeded change application.
 */
public class ChangeFlowTest extends AppTestBase {

    /**
     * Set only by openModify; top, view, click and setText read it, so they work only after
     * openModify has run.
     */
    private MainActivity activity;

    @Test
    public void modifyReopensTheChangeAndPreSubmitsItForSignatures() throws Exception {
        // Keeps the copy's id so its stored record can be read at the end.
        int appId = openModify();
        // The holder's child fragments are the tabs in pager order; fields are found by tab index,
        // so reordering the tabs breaks these lookups.
        List<Fragment> tabs = top().getChildFragmentManager().getFragments();
        assertEquals("演示科技有限公司", text(tabs.get(1), R.id.tvCompanyName));
        assertEquals("软件开发；信息技术咨询服务；数据处理服务。", text(tabs.get(2), R.id.etTrdScope));
        assertEquals("13700137001", text(tabs.get(5), R.id.etMobilePhone));
        ((TextView) tabs.get(5).getView().findViewById(R.id.etMobilePhone)).setText("13700137009");

        // This leads to CheckChangedFragment, which lists what differs from the registered
        // company.
        click(R.id.tvShowDetail);
        waitFor("the changes", () -> top() instanceof CheckChangedFragment);
        RecyclerView changes = view(R.id.rvChanged);
        // Two rows are expected: the business scope, whose before text (asserted below) differs
        // from the after text read above, and the liaison entry caused by the phone edited above.
        assertEquals(2, changes.getAdapter().getItemCount());
        assertEquals("经营范围变更", text(row(changes, 0), R.id.tvChangeItemName));
        assertEquals("软件开发；信息技术咨询服务。", text(row(changes, 0), R.id.tvBeforeInfo));
        assertEquals("联络员备案", text(row(changes, 1), R.id.tvChangeItemName));

        RecyclerView documents = openDocuments();
        // The create button sits on the last row of the document list.
        int createRow = documents.getAdapter().getItemCount() - 1;
        row(documents, createRow).findViewById(R.id.flCreateWrit).performClick();
        // Creating the documents is refused with a toast while the shareholders' resolution is not
        // yet filled in.
        assertEquals("请补充股东会决议", ShadowToast.getTextOfLatestToast());
        // Row 4 of this list is the shareholders' resolution.
        row(documents, 4).findViewById(R.id.flCheckWrit).performClick();
        waitFor("the shareholders' resolution", () -> top() instanceof ShareholderResolutionFragment);
        click(R.id.rlMeetingTimeContainer);
        // Confirms the date picker that the meeting-time row opened.
        pickDate();
        setText(R.id.etMeetingAddr, "公司会议室");
        setText(R.id.etConvener, "张演示");
        setText(R.id.etCompere, "张演示");
        setText(R.id.etShouldTo, "2");
        // 3 present against 2 expected is rejected with a toast; setting 2 below lets the form
        // through.
        setText(R.id.etActualto, "3");
        click(R.id.tvOk);
        assertEquals("实到股东人数不能超过应到股东人数", ShadowToast.getTextOfLatestToast());
        setText(R.id.etActualto, "2");
        click(R.id.tvOk);
        waitFor("the documents", () -> top() instanceof ChangeWritCreateFragment);

        // The list is looked up again instead of reusing documents, since returning to the
        // fragment may have rebuilt its view.
        RecyclerView writs = view(R.id.rvDocument);
        row(writs, createRow).findViewById(R.id.flCreateWrit).performClick();
        // Generation has finished when row 1's button shows the view label.
        waitFor("the writs", () -> "查看文书".equals(text(row(writs, 1), R.id.tvCheckWrit)));
        click(R.id.btnNext);
        // Next is refused while the licence copy is not uploaded.
        assertEquals("请上传营业执照副本", ShadowToast.getTextOfLatestToast());
        // The storage permissions are granted before the preview, which needs them to show the
        // PDF.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(writs, 1).findViewById(R.id.flCheckWrit).performClick();
        // The page label includes its spaces; a one-page document reads " 1 / 1 " once it is
        // rendered.
        waitFor("the application form", () -> top() instanceof AttachPreviewFragment
                && " 1 / 1 ".equals(text(top(), R.id.tvPageNumber)));
        activity.onBackPressed();
        waitFor("the documents", () -> top() instanceof ChangeWritCreateFragment);

        // Row 7 holds a nested RecyclerView of upload slots for the licence.
        RecyclerView licence = row(writs, 7).findViewById(R.id.rvOssItem);
        row(licence, 0).findViewById(R.id.flOssUpload).performClick();
        // The file is written into the app's files directory and then handed to chooseFile as the
        // picked file.
        File file = new File(activity.getFilesDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        chooseFile(activity, file);
        // The upload is done when the nested list grows from one item to two.
        waitFor("the upload", () -> licence.getAdapter().getItemCount() == 2);
        click(R.id.btnNext);
        waitFor("the pre-submit", () -> top() instanceof ChangePreSubmitFragment);
        // The second Next, on the pre-submit screen, goes on to the signers prompt.
        click(R.id.btnNext);

        // This waits for the fragment and for its three signer rows, since the list may fill after
        // the screen appears.
        waitFor("the signers", () -> top() instanceof SubmitPromptFragment
                && ((RecyclerView) view(R.id.rvSignature)).getAdapter().getItemCount() == 3);
        RecyclerView signers = view(R.id.rvSignature);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(text(row(signers, i), R.id.tvName));
        }
        // The joined list is compared as a whole, so the order of the signers matters.
        assertEquals("[演示科技有限公司, 张演示, 北京演示投资有限公司]", names.toString());
        // Reads hold the store's lock, as the writes in openModify do.
        synchronized (backend.store()) {
            Store.ApplicationRecord app = backend.store().applications.get(appId);
            // The pre-submit moved the copy to waitSign and saved the edited phone 13700137009 in
            // the application data's etpsContact.
            assertEquals("waitSign", app.appStatus);
            assertEquals("13700137009", app.data.getAsJsonObject("etpsContact").get("mobilePhone").getAsString());
        }
    }

    @Test
    public void newShareholderNeedsTheCapitalAndAStockTransfer() throws Exception {
        openModify();
        Fragment holder = top();
        List<Fragment> tabs = holder.getChildFragmentManager().getFragments();
        // Tab 3's add button opens AddStockFragment for a new shareholder.
        tabs.get(3).getView().findViewById(R.id.tvAddMore).performClick();
        waitFor("a new shareholder", () -> top() instanceof AddStockFragment);
        Fragment stock = top();
        click(R.id.tvOk);
        // OK is refused while no shareholder type is chosen.
        assertEquals("请选择股东类型", ShadowToast.getTextOfLatestToast());
        click(R.id.rlEntityTypeGb);
        // Chooses the entry at index 6 of the type list the select dialog shows.
        pick(stock, 6);
        setText(R.id.etInvtName, "李明");
        click(R.id.rlCetfType);
        pick(stock, 0);
        setText(R.id.etCetfId, "430102198506123011");
        click(R.id.ivAddCptlItem);
        // The capital entry is a DialogFragment tagged CPTL_INVT_DIALOG under the stock fragment.
        Dialog invested = dialog(stock, "CPTL_INVT_DIALOG");
        row((RecyclerView) invested.findViewById(R.id.rvInvtType), 0).performClick();
        ((TextView) invested.findViewById(R.id.etInvt)).setText("20.46");
        invested.findViewById(R.id.tvAddItem).performClick();
        // The 20.46 entered in the dialog shows as the shareholder's subscribed capital.
        assertEquals("20.46", text(stock, R.id.tvCptl));
        click(R.id.tvOk);
        waitFor("the tabs", () -> top() == holder);

        click(R.id.tvShowDetail);
        // Once the new 20.46 is added, the subscriptions no longer equal the registered capital,
        // so the change list is refused.
        assertEquals("股东认缴出资金额与注册资本不一致", ShadowToast.getTextOfLatestToast());
        ((TextView) tabs.get(1).getView().findViewById(R.id.etRegisteredCapital)).setText("120.46");
        // The approved name arrives after a backend round trip, hence the wait for the name field.
        tabs.get(1).getView().findViewById(R.id.btnGetCompanyName).performClick();
        waitFor("the approved name", () -> "北京演示信息科技有限公司".equals(text(tabs.get(1), R.id.tvCompanyName)));

        // Tab 8's add button opens a new branch.
        tabs.get(8).getView().findViewById(R.id.tvAddMore).performClick();
        waitFor("a new branch", () -> top() instanceof AddBranchFragment);
        Fragment branch = top();
        click(R.id.rbLocal);
        click(R.id.btnQuery);
        // The local option and the query button open the branch query dialog under the branch
        // fragment.
        Dialog query = dialog(branch, "QUERY_BRANCH_DIALOG");
        ((TextView) query.findViewById(R.id.etEntName)).setText("演示科技有限公司海淀分公司");
        ((TextView) query.findViewById(R.id.etRegNo)).setText("91110108MA01BRCH5P");
        query.findViewById(R.id.tvOk).performClick();
        // The query fills the branch's fields from the backend, and the leader field then carries
        // the name entered for the new shareholder.
        waitFor("the branch", () -> "北京市海淀区市场监督管理局".equals(text(branch, R.id.etRegOrgan)));
        assertEquals("李明", text(branch, R.id.etLeaderName));
        click(R.id.tvOk);
        waitFor("the tabs", () -> top() == holder);

        // 60 + 40 + 20.46 makes the capital of 120.46 to the cent, so no mismatch is shown.
        int toasts = ShadowToast.shownToastCount();
        click(R.id.tvShowDetail);
        // An unchanged toast count shows that no toast appeared; the latest toast's text serves as
        // the failure message.
        assertEquals(ShadowToast.getTextOfLatestToast(), toasts, ShadowToast.shownToastCount());
        waitFor("the changes", () -> top() instanceof CheckChangedFragment);
        RecyclerView changes = view(R.id.rvChanged);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < changes.getAdapter().getItemCount(); i++) {
            items.add(text(row(changes, i), R.id.tvChangeItemName));
        }
        // containsAll rather than equality, so extra change rows do not fail the test.
        assertTrue(items.toString(), items.containsAll(Arrays.asList(
                "名称变更", "注册资本(金)变更", "投资人(股权)变更", "分公司增加备案")));

        // The transfer row and its transferors come from the snapshot of the company before the
        // change.
        RecyclerView documents = openDocuments();
        // Stays -1 when no row matches.
        int transferRow = -1;
        // Scans from row 1 up to the row before the last (the create row), and keeps the last
        // match.
        for (int i = 1; i < documents.getAdapter().getItemCount() - 1; i++) {
            if ("股权转让书".equals(text(row(documents, i), R.id.tvTitle))) {
                transferRow = i;
            }
        }
        assertTrue("no stock transfer row", transferRow > 0);
        row(documents, transferRow).findViewById(R.id.flCheckWrit).performClick();
        waitFor("the transfers", () -> top() instanceof StockTransferFragment);
        click(R.id.tvAdd);
        waitFor("a new transfer", () -> top() instanceof AddStockTransferFragment);
        Fragment transfer = top();
        click(R.id.rlStockFrom);
        // Picks the first transferor; the ID card shown for them proves the transferor's details
        // come from the earlier company snapshot.
        pick(transfer, 0);
        assertEquals("110105199003071239", text(transfer, R.id.tvStockFromCard));
        click(R.id.rlStockTo);
        // Transfers 20 shares to the entry at index 2, for an actual amount of 0.
        pick(transfer, 2);
        setText(R.id.etStockNum, "20");
        setText(R.id.etTransferActlAmount, "0");
        setText(R.id.etBuyStockNum, "20");
        click(R.id.tvSure);
        // Exactly one transfer is listed after saving.
        waitFor("the transfers", () -> top() instanceof StockTransferFragment
                && ((RecyclerView) view(R.id.rvTransfer)).getAdapter().getItemCount() == 1);
    }

    /**
     * Logs the demo user in, gives them a fresh copy of the seeded change application, opens its
     * signing status as the to-do list's submit row does and confirms "modify"; returns its id.
     */
    private int openModify() throws Exception {
        // The seed is the first record in iteration order that belongs to this user, is of type
        // CHANGE and carries etpsBaseInfo; the store must hold one.
        User user = logIn("13800138000", "demo1234");
        Store.ApplicationRecord copy = new Store.ApplicationRecord();
        synchronized (backend.store()) {
            Store.ApplicationRecord seed = null;
            for (Store.ApplicationRecord app : backend.store().applications.values()) {
                if (seed == null && app.registrantId == user.realUserId && "CHANGE".equals(app.appType)
                        && app.data.has("etpsBaseInfo")) {
                    seed = app;
                }
            }
            copy.registrantId = seed.registrantId;
            copy.appType = seed.appType;
            // The copy starts as waitSubmit, whatever the seed's status is.
            copy.appStatus = "waitSubmit";
            copy.etpsId = seed.etpsId;
            copy.etpsName = seed.etpsName;
            copy.companyType = seed.companyType;
            // A deep copy, so the flow's edits to the copy's data leave the seed's data untouched.
            copy.data = seed.data.deepCopy();
            copy.signers.addAll(seed.signers);
            // copy.id is read only after this call.
            backend.store().addApplication(copy);
        }
        // Sets the activity field that every other helper uses.
        activity = launch(MainActivity.class, null).get();
        NavigatorUtil.navigateToSignStatus(null, "company", String.valueOf(copy.id), "", false, "", "CHANGE");
        waitFor("the signing status", () -> top() instanceof SignStatusFragment);
        click(R.id.btnModify);
        // Confirms the prompt that "modify" raises.
        lastPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pager's adapter is attached after the fragment appears, so the wait covers both.
        waitFor("the change tabs", () -> top() instanceof ChangeHolderFragment
                && ((ViewPager) view(R.id.vpContainer)).getAdapter() != null);
        return copy.id;
    }

    /** From the change list through the submission rules to the documents. */
    private RecyclerView openDocuments() {
        // The rules page needs the agreement box ticked before processing can start.
        click(R.id.btnNext);
        waitFor("the submission rules", () -> top() instanceof SubmitSpecificationFragment);
        ((CheckBox) view(R.id.cbAgree)).setChecked(true);
        click(R.id.tvStartDealWith);
        waitFor("the documents", () -> top() instanceof ChangeWritCreateFragment);
        return view(R.id.rvDocument);
    }

    /**
     * Screens.top resolves the topmost fragment of the field activity.
     */
    private Fragment top() {
        return Screens.top(activity);
    }

    /**
     * An unchecked cast to the caller's type, so a wrong type only fails where the caller uses the
     * view.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) top().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private void setText(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The row at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A holder exists only once its row is laid out, so this scrolls to it and waits.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits until the tag is registered in the owner's child fragment manager, then returns that
     * fragment's Dialog.
     */
    private static Dialog dialog(Fragment owner, String tag) {
        waitFor(tag, () -> owner.getChildFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Picks the row of the open select dialog. */
    private static void pick(Fragment owner, int index) {
        row((RecyclerView) dialog(owner, "SelectDialog").findViewById(R.id.rvSelect), index).performClick();
        // Waiting for the select dialog to go keeps a later pick from finding the one that is
        // closing.
        waitFor("the choice", () -> owner.getChildFragmentManager().findFragmentByTag("SelectDialog") == null);
    }

    /** Confirms the open date picker on the day it shows (today). */
    private static void pickDate() {
        // This depends on the picker's layout: the first child of content holds a top bar, and the
        // bar's second child confirms the date.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup topBar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        topBar.getChildAt(1).performClick();
    }
}

