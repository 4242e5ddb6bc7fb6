/*
 * Runs the native establishment screens inside Robolectric against the backend's in-memory store.
 * The two form tests go the same way: openForm adds a new user and a copy of an establishment
 * application to the store, logs in and walks to the dynamic form. They then fill pages through
 * helpers that find views by the text they show, and check toasts and the stored record. The
 * helpers share the activity field, and top() reads its fragment stack. Asynchronous steps are
 * awaited through AppTestBase's waitFor, and the store is read only while holding its lock.
 */
package com.yc.aic.form;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.common.Event;
import com.yc.aic.model.CollectionInfo;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.element.BaseFormElementView;
import com.yc.aic.ui.etpschange.SubmitPromptFragment;
import com.yc.aic.ui.form.FileUploadFragment;
import com.yc.aic.ui.form.FormPageFragment;
import com.yc.aic.ui.form.FormSubmitFragment;
import com.yc.aic.ui.form.RightItemDetailFragment;
import com.yc.aic.ui.form.SearchDictValueFragment;
import com.yc.aic.ui.form.SecondCollectionFragment;
import com.yc.aic.ui.form.SegmentHolderFragment;
import com.yc.aic.ui.fragment.BusinessScopeFragment;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.utils.BusUtil;
import com.yc.aic.utils.NavigatorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.Store;

import static com.yc.aic.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The native establishment flow, entered as the program allows: the to-do list's
 * submit row opens SignStatusFragment, whose "modify" reopens the application in its dynamic form.
 * Each test works on its own copy of the seeded establishment, for its own user.
 */
public class EstablishFormTest extends AppTestBase {

    /**
     * Set by openForm or by the resolution test before any helper runs. top(), throughDocuments
     * and its file chooser all read it, so calling them earlier fails with a NullPointerException.
     */
    private FragmentActivity activity;

    @Test
    public void modifyReopensTheFormAndPreSubmitWaitsForTheSigners() throws Exception {
        // Each test uses its own phone, so it gets its own user and its own application record and
        // never sees the other test's edits.
        Store.ApplicationRecord app = openForm("13800138041");
        // The first page's view is kept and read again after the pickers have been pushed and
        // popped, so the later checks expect this same view object to come back.
        View page = top().getView();
        assertEquals("长沙演示信息科技有限公司", content(page, "企业名称").getText().toString());
        assertEquals("湖南省长沙市岳麓区", content(page, "住所").getText().toString());
        assertEquals("长沙市岳麓区市场监督管理局", content(page, "登记机关").getText().toString());
        assertEquals("I6513 应用软件开发", content(page, "行业代码").getText().toString());

        // Fill the first page, partly through the pickers.
        content(page, "企业名称").setText("长沙新演示软件有限公司");
        // The picker row opens SearchDictValueFragment; pick then waits for it, taps the entry and
        // waits until the picker has gone.
        element(page, "登记机关").findViewById(R.id.rlSelectContainer).performClick();
        pick(SearchDictValueFragment.class, "长沙市芙蓉区市场监督管理局");
        element(page, "行业代码").findViewById(R.id.rlSelectContainer).performClick();
        pick(SearchDictValueFragment.class, "I6511 基础软件开发");
        // The business-scope element opens its picker through rlSelect, not the rlSelectContainer
        // that the dictionary fields use.
        element(page, "经营范围").findViewById(R.id.rlSelect).performClick();
        waitFor("scope picker", () -> top() instanceof BusinessScopeFragment);
        EditText keyword = top().getView().findViewById(R.id.etKeyword);
        keyword.setText("软件");
        // The search starts on the editor action, as the keyboard's search key would fire it. Its
        // results arrive later, hence the wait for a non-empty adapter.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView scopes = top().getView().findViewById(R.id.rvSearchResult);
        waitFor("scopes", () -> scopes.getAdapter().getItemCount() > 0);
        row(scopes, "软件开发").performClick();
        // tvOK raises a confirmation prompt, and positive() accepts it before the form comes back
        // on top.
        top().getView().findViewById(R.id.tvOK).performClick();
        positive();
        waitFor("form again", () -> top() instanceof FormPageFragment);
        assertEquals("长沙市芙蓉区市场监督管理局", content(page, "登记机关").getText().toString());
        // The chosen scope lands in the page's text area, which is reached from the page root and
        // not through content().
        assertEquals("软件开发", ((TextView) page.findViewById(R.id.etTextArea)).getText().toString());
        // click climbs from the button's text to the nearest ancestor that has a click listener.
        click(page, "下一步");

        // The list pages show the stored rows; a row opens its detail.
        waitFor("investors", () -> top() instanceof SegmentHolderFragment);
        // The rbRight tab lists the rows already stored; the two investors of the copied
        // application are expected here.
        top().getView().findViewById(R.id.rbRight).performClick();
        RecyclerView investors = top().getView().findViewById(R.id.rvRight);
        waitFor("investor rows", () -> investors.getChildCount() == 2);
        // row scrolls the list one position at a time until a bound child shows the name.
        row(investors, "李晓红").performClick();
        waitFor("detail", () -> top() instanceof RightItemDetailFragment);
        assertEquals("430104198605120038", content(top().getView(), "证件号码").getText().toString());
        // Back pops the detail, leaving the segment holder on top again.
        activity.onBackPressed();
        waitFor("investors again", () -> top() instanceof SegmentHolderFragment);
        top().getView().findViewById(R.id.btnNext).performClick();
        // The investors and members pages are both SegmentHolderFragment, so the index tells them
        // apart.
        waitFor("members", () -> top() instanceof SegmentHolderFragment && ((SegmentHolderFragment) top()).index == 2);
        top().getView().findViewById(R.id.btnNext).performClick();
        waitFor("agent", () -> top() instanceof FormPageFragment);
        click(top().getView(), "下一步");

        // On return, FileUploadFragment is on top with its next button enabled.
        throughDocuments();
        top().getView().findViewById(R.id.btnNext).performClick();
        waitFor("submit page", () -> top() instanceof FormSubmitFragment);
        top().getView().findViewById(R.id.btnNext).performClick();
        positive();
        // The wait needs both the prompt page and its three signer rows. The row calls below throw
        // an AssertionError for a missing name, so they serve as checks.
        waitFor("signers", () -> top() instanceof SubmitPromptFragment
                && ((RecyclerView) top().getView().findViewById(R.id.rvSignature)).getChildCount() == 3);
        RecyclerView signers = top().getView().findViewById(R.id.rvSignature);
        row(signers, "张演示");
        row(signers, "李晓红");
        row(signers, "王代理");
        // The backend's threads write the store, so its fields are read under the same lock to see
        // their writes.
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertEquals("长沙新演示软件有限公司", app.etpsName);
            JsonObject base = app.data.getAsJsonObject("companyBaseInfo");
            assertEquals(360003, base.get("regOrgan").getAsInt());
            assertEquals("软件开发", base.get("businessScope").getAsString());
            // The signer list was copied from the seed. After the pre-submit, all three signers
            // are still unsigned.
            assertEquals(3, app.signers.size());
            for (Store.SignerRecord signer : app.signers) {
                assertFalse(signer.isSign);
            }
        }
    }

    @Test
    public void theFormStopsAtWhatItsOwnChecksRefuse() throws Exception {
        Store.ApplicationRecord app = openForm("13800138042");
        View page = top().getView();

        // A required field left empty.
        content(page, "企业名称").setText("");
        // The empty-field check runs inside the click, so the toast is read at once, without
        // waiting.
        click(page, "下一步");
        assertEquals("企业名称不能为空", ShadowToast.getTextOfLatestToast());
        // The name is put back so that the later next-step clicks get past this check.
        content(page, "企业名称").setText("长沙演示信息科技有限公司");

        // Another industry category clears the industry code and the business scope.
        element(page, "行业门类").findViewById(R.id.rlSelectContainer).performClick();
        // Picking another category in the select dialog empties the industry code (checked next)
        // and the scope (checked two clicks later).
        row(options(top()), "批发和零售业").performClick();
        assertEquals("", content(page, "行业代码").getText().toString());
        click(page, "下一步");
        assertEquals("行业代码不能为空", ShadowToast.getTextOfLatestToast());
        element(page, "行业代码").findViewById(R.id.rlSelectContainer).performClick();
        pick(SearchDictValueFragment.class, "F5292 互联网零售");
        click(page, "下一步");
        assertEquals("经营范围不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.etTextArea)).setText("日用百货销售");
        click(page, "下一步");

        // An ID number takes digits and X only, 18 at most; a new row needs its required fields.
        waitFor("investors", () -> top() instanceof SegmentHolderFragment);
        // Of the segment holder's child fragments, the last FormPageFragment is kept. If there is
        // none, left stays null and the next line throws.
        Fragment left = null;
        for (Fragment segment : top().getChildFragmentManager().getFragments()) {
            left = segment instanceof FormPageFragment ? segment : left;
        }
        View form = left.getView();
        // The input filter keeps only the allowed characters and stops at 18. Worked example:
        // dropping A and B leaves 20 digits, 43010419860512003899, and the cap keeps the first 18,
        // 430104198605120038.
        content(form, "证件号码").setText("4301041986AB0512003899");
        assertEquals("430104198605120038", content(form, "证件号码").getText().toString());
        content(form, "股东名称").setText("");
        click(form, "保存并继续添加");
        assertEquals("股东名称不能为空", ShadowToast.getTextOfLatestToast());

        // A new investor: the capital dialog offers the cached contribution types and keeps the
        // investor's capital within the registered capital.
        content(form, "股东名称").setText("赵新股");
        content(form, "证件号码").setText("430105198801010051");
        ((RecyclerView) form.findViewById(R.id.rvInvestor)).getChildAt(0).findViewById(R.id.flDelete).performClick();
        // addCapital returns only after the dialog has closed, both here where the amount is
        // refused and below where it is taken.
        addCapital(left, "货币", "120", "0");
        assertEquals("认缴出资额不能大于注册资本", ShadowToast.getTextOfLatestToast());
        addCapital(left, "货币", "30", "10");
        assertEquals("30", content(form, "认缴出资额(万元)").getText().toString());
        assertEquals("30", content(form, "出资比例(%)").getText().toString());
        assertEquals("10", content(form, "实缴出资额(万元)").getText().toString());
        click(form, "保存并继续添加");
        // The tab counter now counts the two stored investors plus the new one.
        assertEquals("已添加(3)", ((TextView) top().getView().findViewById(R.id.rbRight)).getText().toString());
        top().getView().findViewById(R.id.btnNext).performClick();
        waitFor("members", () -> top() instanceof SegmentHolderFragment && ((SegmentHolderFragment) top()).index == 2);
        top().getView().findViewById(R.id.btnNext).performClick();
        waitFor("agent", () -> top() instanceof FormPageFragment);
        // A number the filter lets through but whose check character is wrong.
        content(top().getView(), "证件号码").setText("430102199208180048");
        click(top().getView(), "下一步");

        // The documents: no next step before they are written, no writing before the resolution,
        // no next step without the required uploads.
        waitFor("documents", () -> top() instanceof FileUploadFragment);
        View next = top().getView().findViewById(R.id.btnNext);
        // The next button stays disabled until the writs are generated.
        assertFalse(next.isEnabled());
        RecyclerView documents = top().getView().findViewById(R.id.rvUploadList);
        // Generating the writs before the resolution is filled in gives a toast and leaves the
        // button disabled.
        row(documents, "生成文书").findViewById(R.id.flCreateWrit).performClick();
        assertEquals("请补充股东会决议内容", ShadowToast.getTextOfLatestToast());
        // throughDocuments waits again for FileUploadFragment, which is already on top, and then
        // does the whole round.
        throughDocuments();
        assertTrue(next.isEnabled());

        // The pre-submit refuses the number; the application stays as it was.
        next.performClick();
        waitFor("submit page", () -> top() instanceof FormSubmitFragment);
        top().getView().findViewById(R.id.btnNext).performClick();
        positive();
        // The refusal comes back from the backend after the click, so the toast is polled rather
        // than read once.
        waitFor("refusal", () -> "王代理的身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof FormSubmitFragment);
        synchronized (backend.store()) {
            // The refused pre-submit leaves the status and the stored agent number as they were
            // before this test.
            assertEquals("waitSubmit", app.appStatus);
            assertEquals("430102199208180047", app.data.getAsJsonObject("agent").get("agentCerNo").getAsString());
        }
    }

    /**
     * A user of the phone with a copy of the seeded establishment (waiting for its submit), logged
     * in; then MainActivity, the to-do list's way to SignStatusFragment, "modify" and its form.
     */
    private Store.ApplicationRecord openForm(String phone) throws Exception {
        // The record is created outside the lock; it is filled and added inside it.
        Store.ApplicationRecord app = new Store.ApplicationRecord();
        synchronized (backend.store()) {
            Store.UserRecord user = new Store.UserRecord();
            user.phone = phone;
            user.password = "form1234";
            user.name = "张演示";
            user.idCardNumber = "110105199003071239";
            user.userType = "person";
            user.operFlag = "NO";
            backend.store().addUser(user);
            Store.ApplicationRecord seed = null;
            // The loop walks the demo user's applications and keeps the last company establishment
            // that has form data. If none matches, seed stays null and the copy below throws.
            for (Store.ApplicationRecord each : backend.store().applicationsOf(backend.store().userByPhone("13800138000").realUserId)) {
                if ("ESTABLISH".equals(each.appType) && "company".equals(each.companyType) && each.data.size() > 0) {
                    seed = each;
                }
            }
            // realUserId is read only after addUser has run, so the copy uses whatever addUser
            // left there.
            app.registrantId = user.realUserId;
            app.appType = seed.appType;
            app.appStatus = seed.appStatus;
            app.companyType = seed.companyType;
            app.etpsPbType = seed.etpsPbType;
            app.etpsName = seed.etpsName;
            app.etpsTypeId = seed.etpsTypeId;
            // deepCopy gives this application its own JSON, so form edits leave the seed's data
            // alone. addAll copies the same SignerRecord references into a new list.
            app.data = seed.data.deepCopy();
            app.signers.addAll(seed.signers);
            backend.store().addApplication(app);
        }
        // The login comes before the launch, so MainActivity opens for this user.
        logIn(phone, "form1234");
        activity = launch(MainActivity.class, null).get();
        // The sign-status page is opened directly through the navigator with the copy's id as a
        // string, with no taps on the to-do list.
        NavigatorUtil.navigateToSignStatus(app.etpsPbType, app.companyType, String.valueOf(app.id), "", false, "", app.appType);
        waitFor("sign status", () -> top() instanceof SignStatusFragment);
        top().getView().findViewById(R.id.btnModify).performClick();
        positive();
        // The wait also needs a non-empty dynamicArr, so the form's fields exist before any lookup
        // by label.
        waitFor("form", () -> top() instanceof FormPageFragment && ((FormPageFragment) top()).dynamicArr.size() > 0);
        return app;
    }

    /**
     * The board's and the supervisors' resolutions keep the members who sent someone in their
     * place, for each kind of company that has that list.
     */
    @Test
    public void resolutionsKeepTheMembersWhoSentSomeone() throws Exception {
        logIn("13800138000", "demo1234");
        activity = launch(MainActivity.class, null).get();
        Resolutions resolutions = new Resolutions();
        // The subscriber is registered before the first page opens, so it catches every result
        // event posted by the cases below.
        BusUtil.register(resolutions);
        // Each case gives the value passed to navigateToResolution, then the company type picked
        // in the dialog.
        String[][] cases = {{"2", "国有独资公司"}, {"2", "一人有限公司"}, {"3", "其他有限公司"}};
        for (String[] each : cases) {
            NavigatorUtil.navigateToResolution(Integer.parseInt(each[0]));
            // The view must exist as well, since it is searched right away.
            waitFor("resolution", () -> top() instanceof SecondCollectionFragment && top().getView() != null);
            Fragment page = top();
            page.getView().findViewById(R.id.rlSelectCompanyType).performClick();
            row(options(page), each[1]).performClick();
            page.getView().findViewById(R.id.ivAddItem).performClick();
            // The dialog fragment commits asynchronously, and its Dialog exists only once it has
            // been created, so both are awaited.
            waitFor("person dialog", () -> page.getChildFragmentManager().findFragmentByTag("ADD_PERSON_DIALOG") != null
                    && ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("ADD_PERSON_DIALOG")).getDialog() != null);
            Dialog dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("ADD_PERSON_DIALOG")).getDialog();
            ((EditText) dialog.findViewById(R.id.etLeftContent)).setText("赵董事");
            ((EditText) dialog.findViewById(R.id.etRightContent)).setText("钱受托");
            dialog.findViewById(R.id.tvOk).performClick();
            page.getView().findViewById(R.id.btnNext).performClick();
            positive();
            // Removing the received entry empties the list again, so each case waits for exactly
            // its own event.
            waitFor("the result", () -> resolutions.received.size() == 1);
            CollectionInfo info = resolutions.received.remove(0);
            // The company type is used as the assertion message, so a failure names its case.
            assertEquals(each[1], "赵董事", info.consignor);
            assertEquals(each[1], "钱受托", info.attorney);
        }
        BusUtil.unregister(resolutions);
    }

    /** What the resolution pages hand to the documents page. */
    public static class Resolutions {
        /**
         * Filled in delivery order by onResult; the test removes each entry once it has been
         * checked.
         */
        final List<CollectionInfo> received = new ArrayList<>();

        @Subscribe
        public void onResult(Event.CollectionResult result) {
            // Only the CollectionInfo of each event is kept.
            received.add(result.collectionInfo);
        }
    }

    /**
     * On the documents page: the shareholder resolution, the writs, and a file for each required
     * upload.
     */
    private void throughDocuments() throws Exception {
        // The documents list view is held across the resolution page and read again after the
        // return, so the same view is expected to come back.
        waitFor("documents", () -> top() instanceof FileUploadFragment);
        RecyclerView documents = top().getView().findViewById(R.id.rvUploadList);
        row(documents, "股东会决议").findViewById(R.id.flCheckWrit).performClick();
        waitFor("resolution", () -> top() instanceof SecondCollectionFragment);
        View resolution = top().getView();
        resolution.findViewById(R.id.rlSelectCompanyType).performClick();
        // The resolution asks for a company type before its other fields are taken.
        row(options(top()), "其他有限公司").performClick();
        ((EditText) resolution.findViewById(R.id.etMeetingAddr)).setText("长沙市岳麓区麓山南路1号");
        ((EditText) resolution.findViewById(R.id.etConvener)).setText("张演示");
        ((EditText) resolution.findViewById(R.id.etCompere)).setText("张演示");
        resolution.findViewById(R.id.btnNext).performClick();
        // Confirming the resolution's prompt returns to the documents page.
        positive();
        waitFor("documents again", () -> top() instanceof FileUploadFragment);
        row(documents, "生成文书").findViewById(R.id.flCreateWrit).performClick();
        // The next button being enabled marks that the writs have been generated; the resolution
        // row's label is then checked.
        waitFor("writs", () -> top().getView().findViewById(R.id.btnNext).isEnabled());
        assertEquals("查看文书", ((TextView) row(documents, "股东会决议").findViewById(R.id.tvCheckWrit)).getText().toString());

        top().getView().findViewById(R.id.btnNext).performClick();
        // Uploads are checked in order, so the first required one is named first.
        assertEquals("请上传主体资格证明", ShadowToast.getTextOfLatestToast());
        // The permission is granted before the first tap on add attachment, so the app already
        // holds it when that tap runs.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        for (String title : new String[]{"主体资格证明", "住所使用证明"}) {
            RecyclerView files = row(documents, title).findViewById(R.id.rvOssItem);
            click(files, "添加附件");
            // The chooser counts as started once the activity has recorded a start-for-result.
            waitFor("file chooser", () -> shadow.peekNextStartedActivityForResult() != null);
            File file = new File(activity.getFilesDir(), title + ".pdf");
            // A small file starting with a PDF header is written into the app's files directory
            // for chooseFile to hand over.
            Files.write(file.toPath(), ("%PDF-1.4 " + title).getBytes(StandardCharsets.UTF_8));
            chooseFile(activity, file);
            waitFor("upload of " + title, () -> files.getAdapter().getItemCount() == 2);
        }
    }

    /** Adds a contribution through the investor page's capital dialog. */
    private static void addCapital(Fragment page, String type, String amount, String paid) {
        // The add button sits in the same parent as the section label, so it is found through that
        // label.
        View label = shown(page.getView(), "出资信息");
        ((View) label.getParent()).findViewById(R.id.ivAddItem).performClick();
        waitFor("capital dialog", () -> page.getChildFragmentManager().findFragmentByTag("CAPITAL_DIALOG") != null
                && ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("CAPITAL_DIALOG")).getDialog() != null);
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("CAPITAL_DIALOG");
        // The contribution type is picked from the dialog's list before the amounts are filled in.
        row((RecyclerView) dialog.getDialog().findViewById(R.id.rvContributionWay), type).performClick();
        ((EditText) dialog.getDialog().findViewById(R.id.etShouldPay)).setText(amount);
        ((EditText) dialog.getDialog().findViewById(R.id.etActualPay)).setText(paid);
        dialog.getDialog().findViewById(R.id.tvAddItem).performClick();
        // The dialog fragment leaving the child manager marks the dialog as closed.
        waitFor("capital dialog closed", () -> page.getChildFragmentManager().findFragmentByTag("CAPITAL_DIALOG") == null);
    }

    /** Waits for the dictionary picker, then taps its row with the text (the picker pops itself). */
    private void pick(Class<? extends Fragment> picker, String text) {
        waitFor(picker.getSimpleName(), () -> picker.isInstance(top()));
        RecyclerView list = top().getView().findViewById(R.id.rvSearchResult);
        // Results load asynchronously, and the text must match a view's full text exactly.
        waitFor(text, () -> !views(list, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).isEmpty());
        row(list, text).performClick();
        waitFor("back from " + picker.getSimpleName(), () -> !picker.isInstance(top()));
    }

    /** The options of the SelectDialog the fragment shows. */
    private static RecyclerView options(Fragment host) {
        // The dialog fragment is looked up by its tag in the host's child manager, and its Dialog
        // must already exist.
        waitFor("select dialog", () -> host.getChildFragmentManager().findFragmentByTag("SELECT_DIALOG") != null
                && ((DialogFragment) host.getChildFragmentManager().findFragmentByTag("SELECT_DIALOG")).getDialog() != null);
        return ((DialogFragment) host.getChildFragmentManager().findFragmentByTag("SELECT_DIALOG")).getDialog().findViewById(R.id.rvSelect);
    }

    private static void positive() {
        // lastPrompt comes from AppTestBase; its positive button confirms whatever that prompt
        // asked.
        lastPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The fragment on top of MainActivity's stack. */
    private Fragment top() {
        // Scanning from the newest fragment, it skips those that are not added or are hidden, so a
        // hidden page left under a newer one is not taken. It returns null when every fragment is
        // skipped.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isAdded() && !fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** The form element (row) labelled with the text. */
    private static View element(View root, String label) {
        View view = shown(root, label);
        // Climbs from the label to the enclosing BaseFormElementView, whose content views are
        // found next.
        while (!(view instanceof BaseFormElementView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The input or the picked value of the labelled element. */
    private static TextView content(View root, String label) {
        View element = element(root, label);
        View content = element.findViewById(R.id.etContent);
        // Typed fields hold an etContent; picked fields show their value in a tvContent instead.
        return (TextView) (content != null ? content : element.findViewById(R.id.tvContent));
    }

    /** Taps the shown text, or the nearest parent that listens for taps. */
    private static void click(View root, String text) {
        View view = shown(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View shown(View root, String text) {
        // Only views that are shown and whose full text matches are kept. The first in depth-first
        // order wins, so a label that appears twice resolves to the one nearer the top of the
        // tree.
        List<View> found = views(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown());
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        return found.get(0);
    }

    /** The list's item holding the text, scrolled into place. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each scroll is followed by 100 ms of looper time so the list lays out and binds. All
            // bound children are checked each time, so a row already on screen is found before its
            // own position is reached.
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                if (!views(child, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).isEmpty()) {
                    return child;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Visits in pre-order: the root first, then each child's subtree in child index order.
     */
    private static List<View> views(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }
}
