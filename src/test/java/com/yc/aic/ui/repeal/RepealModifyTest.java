/*
 * Runs "modify" on the demo user's repeal and simple-repeal applications under Robolectric, from
 * the signing page through each screen to pre-submit, and checks the toasts that the screens show
 * for incomplete input. openMain logs in and launches MainActivity before each test. seeded picks
 * a stored record, and openModify opens its signing page and confirms Modify. Every lookup goes
 * through top, the current screen, and find, which first measures and lays out the view tree at
 * phone size so that nested lists create their rows. Assertions on records are made under the
 * backend store's lock.
 */
package com.yc.aic.ui.repeal;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.Screens;
import com.yc.aic.enums.AppType;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.etpschange.AddCreditorFragment;
import com.yc.aic.ui.etpschange.SubmitPromptFragment;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.ui.simplerepeal.SRAgentFragment;
import com.yc.aic.ui.simplerepeal.SRAuthFragment;
import com.yc.aic.ui.simplerepeal.SRPreSubmitFragment;
import com.yc.aic.ui.simplerepeal.SRWritFragment;
import com.yc.aic.ui.simplerepeal.SimpleRepealFragment;
import com.yc.aic.utils.NavigatorUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import standin.Store;

import static com.yc.aic.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "Modify" of a repeal and of a simple repeal waiting for submission (the demo user's, seeded as
 * the registration web pages made them): from the signers page through the flow's screens to
 * pre-submit, and the checks those screens make on the way.
 */
public class RepealModifyTest extends AppTestBase {

    /**
     * Replaced before each test by openMain; top reads the current screen from it.
     */
    private MainActivity activity;

    @Before
    public void openMain() throws Exception {
        logIn("13800138000", "demo1234");
        activity = launch(MainActivity.class, null).get();
    }

    @Test
    public void modifyReopensTheRepealAndPreSubmitAsksForSignatures() throws Exception {
        // "NO" selects the full repeal rather than the simple one.
        Store.ApplicationRecord app = seeded("NO");
        openModify(app);
        waitFor("the agent from the stored repeal", () -> top() instanceof RepealAgentFragment
                && "张演示".equals(text(R.id.etAgentName)));
        click(R.id.tvNext);
        waitFor("the liquidation group", () -> top() instanceof RepealClearGroupFragment);
        // The liquidation group list holds two items, both loaded from the stored record.
        assertEquals(2, rows(R.id.rvClearGroup));
        click(R.id.btnNext);
        waitFor("the legal-person shareholder", () -> top() instanceof RepealAuthFragment);
        click(R.id.btnNext);
        waitFor("the company information", () -> top() instanceof RepealEtpsInfoFragment
                && "长沙市演示商贸有限公司".equals(text(R.id.etEtpsName)));
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof RepealWritFragment);
        // The tax clearance (sixth row after the header) as a file picked on the phone.
        File picked = new File(activity.getFilesDir(), "清税证明.pdf");
        // Any bytes would do here; the final check is on the file name, which the record carries
        // as originFileName.
        Files.write(picked.toPath(), RepealModifyTest.class.getName().getBytes(StandardCharsets.UTF_8));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View taxClearance = row(R.id.rvDocument, 6);
        // Tile 0 of the row's nested file list holds the upload button. After the upload the list
        // counts two items: that tile and the file.
        row(taxClearance, R.id.rvOssItem, 0).findViewById(R.id.flOssUpload).performClick();
        chooseFile(activity, picked);
        waitFor("the uploaded file", () -> rows(row(R.id.rvDocument, 6), R.id.rvOssItem) == 2);
        // And a file in the last row, the other documents that laws require.
        File other = new File(activity.getFilesDir(), "其他文件.pdf");
        Files.write(other.toPath(), RepealModifyTest.class.getName().getBytes(StandardCharsets.UTF_8));
        row(row(R.id.rvDocument, 8), R.id.rvOssItem, 0).findViewById(R.id.flOssUpload).performClick();
        chooseFile(activity, other);
        waitFor("the other file", () -> rows(row(R.id.rvDocument, 8), R.id.rvOssItem) == 2);
        createWrit();
        click(R.id.btnNext);
        waitFor("pre-submit", () -> top() instanceof RepealPreSubmitFragment);
        click(R.id.btnNext);
        // The prompt has to list three signers, and the record must show none of them signed yet.
        waitFor("the signers to ask", () -> top() instanceof SubmitPromptFragment && rows(R.id.rvSignature) == 3);
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertTrue(app.signers.stream().noneMatch(signer -> signer.isSign));
            assertEquals("清税证明.pdf", app.data.getAsJsonObject("appendixRequest").getAsJsonArray("taxClearance")
                    .get(0).getAsJsonObject().get("originFileName").getAsString());
            assertEquals("其他文件.pdf", app.data.getAsJsonObject("appendixRequest").getAsJsonArray("other")
                    .get(0).getAsJsonObject().get("originFileName").getAsString());
        }
    }

    @Test
    public void modifyReopensTheSimpleRepealAndPreSubmitAsksForSignatures() {
        // "YES" selects the simple repeal.
        Store.ApplicationRecord app = seeded("YES");
        openModify(app);
        waitFor("the agent from the stored simple repeal", () -> top() instanceof SRAgentFragment
                && "13800138000".equals(text(R.id.etMobilePhone)));
        click(R.id.tvNext);
        waitFor("the simple-repeal form", () -> top() instanceof SimpleRepealFragment);
        assertEquals("股东决定、股东会、股东大会决议解散", text(R.id.tvReason));
        assertEquals("无债权债务", text(R.id.tvStatus));
        // With the stored answers loaded, the rlv5 group is visible.
        assertEquals(View.VISIBLE, view(R.id.rlv5).getVisibility());
        click(R.id.tvNext);
        waitFor("the legal-person investor", () -> top() instanceof SRAuthFragment && rows(R.id.rvInvestor) == 1);
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof SRWritFragment);
        createWrit();
        click(R.id.btnNext);
        waitFor("pre-submit", () -> top() instanceof SRPreSubmitFragment);
        click(R.id.btnNext);
        waitFor("the signers to ask", () -> top() instanceof SubmitPromptFragment && rows(R.id.rvSignature) == 3);
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertEquals("YES", app.data.getAsJsonObject("etpsRepeal").get("isSimpleRpl").getAsString());
        }
    }

    @Test
    public void repealScreensRefuseIncompleteInput() {
        openModify(seeded("NO"));
        waitFor("the agent", () -> top() instanceof RepealAgentFragment && !text(R.id.etAgentName).isEmpty());
        // Clearing the stored phone number makes Next refuse with a toast and stay on the agent
        // page.
        type(R.id.etMobilePhone, "");
        click(R.id.tvNext);
        assertEquals("请输入联系方式", toast());
        type(R.id.etMobilePhone, "13800138000");
        click(R.id.tvNext);
        waitFor("the liquidation group", () -> top() instanceof RepealClearGroupFragment);
        // Row 1 opens a member's detail page; back then returns to the group so its Next can be
        // used.
        row(R.id.rvClearGroup, 1).performClick();
        waitFor("the member", () -> top() instanceof RepealClearMemberDetailFragment);
        // The name and the title are joined with a space to check both in one assertion.
        assertEquals("王清算 清算组成员", text(R.id.tvPersonName) + " " + text(R.id.tvClearTitle));
        back();
        click(R.id.btnNext);
        waitFor("the legal-person shareholder", () -> top() instanceof RepealAuthFragment);
        row(R.id.rvInvestor, 0).performClick();
        waitFor("its authorised person", () -> top() instanceof RepealAuthDetailFragment);
        // An emptied authoriser phone makes OK refuse; with a number typed, OK goes back to the
        // shareholder page.
        type(R.id.etAccreditPhone, "");
        click(R.id.tvOk);
        assertEquals("请输入授权人手机号", toast());
        type(R.id.etAccreditPhone, "13700137001");
        click(R.id.tvOk);
        waitFor("the shareholders again", () -> top() instanceof RepealAuthFragment);
        click(R.id.btnNext);
        waitFor("the company information", () -> top() instanceof RepealEtpsInfoFragment);
        type(R.id.etClearNo, "");
        click(R.id.btnNext);
        assertEquals("请输入清算组成员备案确认文书号", toast());
        type(R.id.etClearNo, "长市监清备字〔2024〕第0315号");
        click(R.id.rlDebtee);
        waitFor("the creditor takers", () -> top() instanceof AddCreditorFragment);
        click(R.id.tvNext);
        assertEquals("请选择或输入债权承接人", toast());
        // This ticks the creditor in row 1 and types another name that ends in a comma. The text
        // checked afterwards shows the two names joined by a comma, with the typed trailing comma
        // gone.
        find(row(R.id.rvContainer, 1), R.id.ivCheck).performClick();
        type(R.id.etOther, "长沙某某公司，");
        click(R.id.tvNext);
        waitFor("the company information again", () -> top() instanceof RepealEtpsInfoFragment);
        assertEquals("演示投资控股有限公司,长沙某某公司", text(R.id.tvDebtee));
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof RepealWritFragment);
        // Rows 3 and 4 open the editors for the shareholder resolution and the liquidation report
        // through their flCheckWrit buttons.
        find(row(R.id.rvDocument, 3), R.id.flCheckWrit).performClick();
        waitFor("the shareholders' resolution", () -> top() instanceof RepealShareholderAppendFragment);
        // An actual attendance of 3 is refused with a toast saying it exceeds the expected count.
        type(R.id.etActualto, "3");
        click(R.id.tvOk);
        assertEquals("实到股东人数不能超过应到股东人数", toast());
        back();
        find(row(R.id.rvDocument, 4), R.id.flCheckWrit).performClick();
        waitFor("the liquidation report", () -> top() instanceof RepealReportAppendFragment && rows(R.id.rvShareholderAccountingList) == 2);
        // ivAddItem opens a dialog. OK with no name is refused, and a named entry raises the list
        // from two rows to three.
        click(R.id.ivAddItem);
        View accounting = dialogView();
        find(accounting, R.id.tvOk).performClick();
        assertEquals("请输入股东名称", toast());
        ((EditText) find(accounting, R.id.etName)).setText("王清算");
        ((EditText) find(accounting, R.id.etRatio)).setText("1000");
        find(accounting, R.id.tvOk).performClick();
        assertEquals(3, rows(R.id.rvShareholderAccountingList));
        click(R.id.tvOk);
        assertEquals("股东实际出资比例分配(承担)和公司最终剩余(亏损)财产金额不一致", toast());
    }

    @Test
    public void simpleRepealFormAsksForEachChoice() {
        // A simple repeal of its own whose form was never filled in, with an authorised person
        // missing.
        Store.ApplicationRecord seed = seeded("YES");
        // A separate record built from the seed: same registrant, company type, data copy and
        // signers, but without the stored repeal form and its extension, so every choice on the
        // form is empty.
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        synchronized (backend.store()) {
            app.registrantId = seed.registrantId;
            app.appType = AppType.CANCEL.getName();
            app.isSimpleRepeal = "YES";
            app.appStatus = "waitSubmit";
            app.companyType = seed.companyType;
            app.data = seed.data.deepCopy();
            app.data.remove("etpsRepeal");
            app.data.remove("simpleRepealExt");
            // Investor 1 loses its accreditName, which makes the investor page ask for the
            // authorised person.
            app.data.getAsJsonArray("etpsInvestorList").get(1).getAsJsonObject().remove("accreditName");
            app.signers.addAll(seed.signers);
            // The new record is added while the store lock is held, like every other store write
            // here.
            backend.store().addApplication(app);
        }
        openModify(app);
        waitFor("the agent", () -> top() instanceof SRAgentFragment && !text(R.id.etAgentName).isEmpty());
        click(R.id.tvNext);
        waitFor("the simple-repeal form", () -> top() instanceof SimpleRepealFragment);
        click(R.id.tvNext);
        assertEquals("请选择注销原因", toast());
        click(R.id.rlReason);
        // Each selection dialog is found as the top page's last child fragment, and its entry 0 is
        // picked.
        row(dialogView(), R.id.rvSelect, 0).performClick();
        assertEquals("公司章程规定的营业期限届满", text(R.id.tvReason));
        click(R.id.tvNext);
        assertEquals("请选择适用简易注销情形", toast());
        click(R.id.rlStatus);
        row(dialogView(), R.id.rvSelect, 0).performClick();
        assertEquals("未开业", text(R.id.tvStatus));
        click(R.id.tvNext);
        assertEquals("请勾选注销具体类型", toast());
        // Each unticked group yields its own toast in form order, so the groups are ticked one at
        // a time between taps on Next.
        check(R.id.rlv1, 0);
        click(R.id.tvNext);
        assertEquals("请勾选对外投资清理情况", toast());
        check(R.id.rlv2, 1);
        check(R.id.rlv3, 1);
        check(R.id.rlv4, 1);
        click(R.id.tvNext);
        assertEquals("请勾选清税情况", toast());
        check(R.id.rlv5, 0);
        click(R.id.tvNext);
        waitFor("the legal-person investor", () -> top() instanceof SRAuthFragment);
        click(R.id.btnNext);
        assertEquals("请补充授权人信息", toast());
        row(R.id.rvInvestor, 0).performClick();
        waitFor("its authorised person", () -> top() instanceof RepealAuthDetailFragment);
        type(R.id.etAccreditName, "孙授权");
        click(R.id.tvOk);
        waitFor("the investors again", () -> top() instanceof SRAuthFragment);
        click(R.id.btnNext);
        waitFor("the documents", () -> top() instanceof SRWritFragment);
    }

    /** The seeded repeal application of the demo user, simple or not. */
    private static Store.ApplicationRecord seeded(String isSimpleRepeal) {
        synchronized (backend.store()) {
            // findFirst().get() throws NoSuchElementException when no CANCEL record with this flag
            // and non-empty data exists. The size filter skips records whose data is empty.
            return backend.store().applications.values().stream()
                    .filter(app -> "CANCEL".equals(app.appType) && isSimpleRepeal.equals(app.isSimpleRepeal)
                            && app.data.size() > 0)
                    .findFirst().get();
        }
    }

    /** As the to-do list's "waiting for submission" row, then "modify" and its confirmation. */
    private void openModify(Store.ApplicationRecord app) {
        waitFor("the main page", () -> top() != null);
        // Opens the signing page through NavigatorUtil, passing the record id as a string and the
        // simple-repeal flag as a boolean.
        NavigatorUtil.navigateToSignStatus(app.etpsPbType, app.companyType, String.valueOf(app.id), "",
                "YES".equals(app.isSimpleRepeal), "", AppType.CANCEL.getName());
        // The signer list must have items before Modify is tapped.
        waitFor("the signers page", () -> top() instanceof SignStatusFragment && rows(R.id.rvSignStatus) > 0);
        click(R.id.btnModify);
        lastPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Fragment top() {
        return Screens.top(activity);
    }

    private View view(int id) {
        return find(top().getView(), id);
    }

    /** The view of a fragment or dialog laid out on a phone-sized screen. */
    private static View find(View root, int id) {
        // RecyclerView binds rows during layout, so each lookup first measures at exactly 1080
        // wide and at most 1920 tall and lays the tree out before searching it.
        layOut(root);
        return root.findViewById(id);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The row at the adapter position of a list (headers included). */
    private View row(int id, int position) {
        return row(top().getView(), id, position);
    }

    private static View row(View root, int id, int position) {
        RecyclerView list = (RecyclerView) find(root, id);
        // After scrolling, the list is laid out again so that the holder exists. Otherwise
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.scrollToPosition(position);
        // A list inside a row is laid out by itself.
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Ticks an option of a RadioListView (its list follows the title). */
    private void check(int id, int option) {
        // Child 1 of the RadioListView is its options list, and child 0 is the title.
        RecyclerView options = (RecyclerView) ((ViewGroup) view(id)).getChildAt(1);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.ivCheck).performClick();
    }

    /** The content of the dialog fragment the top page shows. */
    private View dialogView() {
        waitFor("a dialog", () -> !top().getChildFragmentManager().getFragments().isEmpty());
        List<Fragment> dialogs = top().getChildFragmentManager().getFragments();
        // The last child fragment is taken as the open dialog, and the content is searched in its
        // window's decor view.
        return ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog().getWindow().getDecorView();
    }

    /** Leaves the top page as its toolbar's back arrow does. */
    private void back() {
        ((SupportFragment) top()).pop();
        waitFor("the page before", () -> true);
    }

    private void click(int id) {
        // performClick returns true only when a click listener ran, so tapping a view that has no
        // listener fails the test.
        assertTrue(view(id).performClick());
    }

    /**
     * Generates the documents with the button below the list (its footer), waits until Next is
     * enabled and closes the dialog left on top.
     */
    private void createWrit() {
        scrollToEnd(R.id.rvDocument);
        click(R.id.flCreateWrit);
        waitFor("the generated documents", () -> view(R.id.btnNext).isEnabled());
        // Generating the documents leaves a dialog on top; it is dismissed so that later taps
        // reach the page.
        dialog().dismiss();
    }

    /** Brings a list's last rows (e.g. its footer) on screen. */
    private void scrollToEnd(int id) {
        RecyclerView list = (RecyclerView) view(id);
        // With the last adapter position scrolled to, the footer row gets bound at the next
        // layout.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private int rows(int id) {
        return rows(top().getView(), id);
    }

    private static int rows(View root, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) find(root, id)).getAdapter();
        // An unset adapter counts as 0 rows, so waits that compare row counts keep waiting instead
        // of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
