/*
 * Drives the individual-business flows of MainActivity under Robolectric and then checks the
 * application record that the test backend holds. Each test starts with open, which logs the demo
 * user in and launches the activity. seeded picks a waitSubmit record from the backend store, and
 * modify reaches that record's editing screens through the to-do list and the signing page. From
 * there page, next and click walk the fragment stack, always judging the current screen by top,
 * while createWrit and upload fill the document lists. Reads and writes of store records happen
 * inside blocks synchronized on backend.store().
 */
package com.yc.aic.ui.pb;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yc.aic.R;
import com.yc.aic.common.AppContext;
import com.yc.aic.enums.WritType;
import com.yc.aic.model.ScheduleItem;
import com.yc.aic.model.boxentity.MyCity;
import com.yc.aic.model.boxentity.MyCounty;
import com.yc.aic.model.boxentity.MyProvince;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.adapter.ScheduleBatchAdapter;
import com.yc.aic.ui.etpschange.SubmitPromptFragment;
import com.yc.aic.ui.fragment.BusinessTestBase;
import com.yc.aic.ui.fragment.SignStatusFragment;
import com.yc.aic.ui.individual.EtpsInvididual;
import com.yc.aic.ui.individual.IndividualBaseInfoFragment;
import com.yc.aic.ui.individual.IndividualPreSubmitFragment;
import com.yc.aic.ui.individual.IndividualWritFragment;
import com.yc.aic.ui.individual.logout.LogoutInfoFragment;
import com.yc.aic.ui.individual.logout.LogoutMandataryFragment;
import com.yc.aic.ui.individual.logout.LogoutMaterialFragment;
import com.yc.aic.ui.individual.logout.LogoutPreSubmitFragment;
import com.yc.aic.utils.NavigatorUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import standin.Store;

import static com.yc.aic.Screens.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Individual-business applications reopened with "modify" on the signing page: each opens with
 * its stored record and completes to its pre-submit, and the screens' own checks hold.
 */
public class IndividualBusinessTest extends BusinessTestBase {

    /**
     * Set by open and used by every helper that reads fragments, the cache directory or the file
     * chooser, so open must run first in each test.
     */
    private MainActivity activity;
    /**
     * The id that logIn returns; seeded uses it to limit its search to the demo user's
     * applications.
     */
    private int realUserId;

    /** Registration: authority, agent, base information with a new address, ... documents. */
    @Test
    public void modifyRegistration() throws Exception {
        // open has to come before seeded and modify, because both read fields that open sets.
        open();
        // One province, city and county in the address lists the app reads from its store.
        MyProvince province = new MyProvince();
        province.id = 11;
        province.name = "北京市";
        MyCity city = new MyCity();
        city.id = 1101;
        city.name = "市辖区";
        city.parentId = 11;
        MyCounty county = new MyCounty();
        county.id = 110108;
        county.name = "海淀区";
        county.parentId = 1101;
        // The records chain through parentId: the county's 1101 is the city's id and the city's 11
        // is the province's id. Each level therefore has one entry, which the three picker levels
        // below select.
        AppContext.getInstance().getBoxStore().boxFor(MyProvince.class).put(province);
        AppContext.getInstance().getBoxStore().boxFor(MyCity.class).put(city);
        AppContext.getInstance().getBoxStore().boxFor(MyCounty.class).put(county);
        // seeded throws an AssertionError when no waitSubmit ESTABLISH record with this name
        // exists for the user, so a change in the seed data fails here and not later in the flow.
        Store.ApplicationRecord app = seeded("ESTABLISH", "朝阳区张记小吃店");
        modify(app);

        Fragment authority = page(JustApplyFragment.class);
        // The test waits for the stored value instead of asserting at once, because the page may
        // show it only after loading the record.
        waitFor("stored authority", () -> text(authority, R.id.tvArea).equals("朝阳区建外市场监督管理所"));
        Fragment agent = next(authority, R.id.tvNext, PbMandataryFragment.class);
        Fragment base = next(agent, R.id.tvNext, PbBaseInfoFragment.class);
        waitFor("stored base information", () -> text(base, R.id.etTraName).equals("朝阳区张记小吃店"));
        ((EditText) view(base, R.id.etTel)).setText("6500123");
        click(base, R.id.tvNext);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        ((EditText) view(base, R.id.etTel)).setText("13800138000");
        click(base, R.id.rlSelect);
        // There are three picker levels: province, city and county. Each level is a new dialog,
        // whose ListView is found in the latest dialog's view tree. Item 0 is the only seeded
        // entry at every level, which gives the joined text checked next.
        for (int level = 0; level < 3; level++) {
            ListView list = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            list.performItemClick(null, 0, 0);
        }
        assertEquals("北京市市辖区海淀区", text(base, R.id.tvContent));
        Fragment code = next(base, R.id.tvNext, PbBusinessCodeFragment.class);
        Fragment party = next(code, R.id.tvNext, PartyBuildFragment.class);
        Fragment permits = next(party, R.id.tvNext, PbGtLicListFragment.class);
        Fragment operator = next(permits, R.id.tvNext, PbOperatorFragment.class);
        Fragment others = next(operator, R.id.tvNext, OtherOperatorListFragment.class);
        Fragment documents = next(others, R.id.tvNext, PbWritFragment.class);
        // Next on the documents page is enabled only once createWrit has generated the documents,
        // and even then the first tap is refused because the operator photo is missing.
        createWrit(documents);
        click(documents, R.id.btnNext);
        assertEquals("请先上传负责人照片(一寸免冠照)", ShadowToast.getTextOfLatestToast());
        // After files are added to rows 4 and 5, Next leads on to pre-submit.
        upload(documents, 4);
        upload(documents, 5);
        Fragment submit = next(documents, R.id.btnNext, PbPreSubmitFragment.class);
        click(submit, R.id.btnNext);
        // Submitting leads to the signature prompt; signersShown returns once the prompt's signer
        // list has at least one item.
        signersShown();

        // The record is read under the store's lock, the same object that the other store accesses
        // synchronize on. countyId 110108 is the county seeded above, which shows that the address
        // choice reached the saved data.
        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertFalse(app.signers.get(0).isSign);
            JsonObject baseInfo = app.data.getAsJsonObject("etpsPbBaseinfo");
            assertEquals(110108, baseInfo.getAsJsonObject("business").get("countyId").getAsInt());
            assertEquals(1, app.data.getAsJsonArray("otherPbOperatorList").size());
            JsonObject appendix = app.data.getAsJsonObject("appendixRequest");
            assertEquals(1, appendix.getAsJsonArray("pbApplyForm").size());
            assertEquals(1, appendix.getAsJsonArray("operatorImg").size());
            assertEquals(1, appendix.getAsJsonArray("commitmentResidence").size());
        }
    }

    /** Deregistration: the stored agent, reason and tax answers, documents, pre-submit. */
    @Test
    public void modifyDeregistration() throws Exception {
        open();
        Store.ApplicationRecord app = seeded("CANCEL", "朝阳区张记面馆");
        modify(app);

        Fragment agent = page(LogoutMandataryFragment.class);
        // The stored agent answer shows as rbNoForMa being checked, not as text, so the wait polls
        // the radio button.
        waitFor("stored agent", () -> ((RadioButton) view(agent, R.id.rbNoForMa)).isChecked());
        Fragment info = next(agent, R.id.tvNext, LogoutInfoFragment.class);
        waitFor("stored reason", () -> text(info, R.id.tvReason).equals("经营者申请注销"));
        assertEquals("朝阳区张记面馆", text(info, R.id.tvCetfType));
        Fragment documents = next(info, R.id.tvNext, LogoutMaterialFragment.class);
        // On this flow one uploaded row, row 1, is enough for Next to reach pre-submit.
        createWrit(documents);
        upload(documents, 1);
        Fragment submit = next(documents, R.id.btnNext, LogoutPreSubmitFragment.class);
        click(submit, R.id.btnNext);
        signersShown();

        synchronized (backend.store()) {
            assertEquals("waitSign", app.appStatus);
            assertEquals("京朝税税企清〔2020〕1001号", app.data.getAsJsonObject("etpsPbRepeal").get("clearNo").getAsString());
            JsonObject appendix = app.data.getAsJsonObject("appendixRequest");
            assertEquals(1, appendix.getAsJsonArray("pbApplyForm").size());
            assertEquals(1, appendix.getAsJsonArray("pbOperatorCard").size());
        }
    }

    /**
     * The individual part of a company, reopened from its to-do row: it replaces the same
     * application with the values typed, and a refused pre-submit can be sent again.
     */
    @Test
    public void modifyCompanyIndividual() throws Exception {
        open();
        Store.ApplicationRecord app = seeded("ESTABLISH", "朝阳区张记面馆");
        // Counted before modify, so the final check can prove that the submission replaced the
        // existing application instead of adding a new one.
        int applications = backend.store().applications.size();
        modify(app);

        Fragment base = page(IndividualBaseInfoFragment.class);
        waitFor("stored record", () -> text(base, R.id.etCptl).equals("30000"));
        ((EditText) view(base, R.id.etAddress)).setText("北京市朝阳区光华路16号");
        Fragment documents = next(base, R.id.tvNext, IndividualWritFragment.class);
        createWrit(documents);
        click(documents, R.id.btnNext);
        // The expected toast is built from WritType's title, so the assertion follows whatever
        // title the enum gives the work-document row.
        assertEquals("请上传" + WritType.INDIVIDUAL_LEGAL_WORK_DOCUMENT.getTitle(), ShadowToast.getTextOfLatestToast());
        upload(documents, 1);
        upload(documents, 2);
        Fragment submit = next(documents, R.id.btnNext, IndividualPreSubmitFragment.class);
        synchronized (backend.store()) {
            // Marking the record as already submitting makes the backend refuse this submit. The
            // button is enabled again once the refusal is handled, and that is what the next wait
            // detects.
            app.appStatus = "submitting";
        }
        click(submit, R.id.btnNext);
        waitFor("refusal", () -> view(submit, R.id.btnNext).isEnabled());
        assertEquals("该业务已提交，不能修改", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            // Restoring waitSubmit lets the second tap on the same page succeed without going
            // back.
            app.appStatus = "waitSubmit";
        }
        click(submit, R.id.btnNext);
        signersShown();

        synchronized (backend.store()) {
            assertEquals(applications, backend.store().applications.size());
            assertEquals("waitSign", app.appStatus);
            assertEquals("北京市朝阳区光华路16号", app.data.get("address").getAsString());
            // The form type loaded with the record and left as it was is sent again.
            assertEquals(new JsonPrimitive("YES"), app.data.get("isSelf"));
            assertEquals(1, app.data.getAsJsonObject("appendixRequest").getAsJsonArray("residenceCertificate").size());
        }
    }

    /** The agent step checks the agent's fields in form order; express pickup needs its recipient. */
    @Test
    public void agentChecks() throws Exception {
        open();
        // The page works on a fresh EtpsInvididual, and the values it writes into that record's
        // etpsAgent are read back at the end.
        EtpsInvididual record = new EtpsInvididual();
        record.appId = 0;
        NavigatorUtil.navigate(PbMandataryFragment.newInstance(record));
        Fragment agent = page(PbMandataryFragment.class);
        // rbYesForMa turns on the agent fields, which are then checked in form order. Each
        // nextShows names the first missing or wrong field, and fixing that field moves the toast
        // on to the next one.
        click(agent, R.id.rbYesForMa);
        nextShows(agent, "请输入被委托人姓名");
        ((EditText) view(agent, R.id.etName)).setText("李代办");
        nextShows(agent, "请选择证件类型");
        click(agent, R.id.rlCetfType);
        select(agent, 0);
        ((TextView) view(agent, R.id.etCetfId)).setText("110101198506150020");
        // This number is refused, and the one set next, which differs only in its last digit, is
        // accepted, so the page checks more than the number's length.
        nextShows(agent, "身份证号码不正确");
        ((TextView) view(agent, R.id.etCetfId)).setText("110101198506150027");
        ((EditText) view(agent, R.id.etPhone)).setText("13700");
        nextShows(agent, "手机号码不正确");
        ((EditText) view(agent, R.id.etPhone)).setText("13700137000");
        click(agent, R.id.rbYes);
        nextShows(agent, "请选择执照领取方式");
        click(agent, R.id.rlReceiveType);
        // Option 1 of the pickup selection is stored as "express", as the final assertions show,
        // and it makes the recipient and postcode checks follow.
        select(agent, 1);
        nextShows(agent, "请选择收件人");
        click(agent, R.id.rlReceivePerson);
        // Recipient option 1 is the choice that ends up as pecipientType "YES".
        select(agent, 1);
        ((EditText) view(agent, R.id.etPecipientAddress)).setText("北京市朝阳区光华路12号");
        nextShows(agent, "请填写邮编");
        ((EditText) view(agent, R.id.etPostCode)).setText("100022");
        // Idling the main looper for two seconds lets the repeated-tap throttle pass before the
        // final Next, just as nextShows does before each check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(agent, R.id.tvNext, PbBaseInfoFragment.class);

        assertEquals("110101198506150027", record.etpsAgent.cetfId);
        assertEquals("express", record.etpsAgent.licenAcceptType);
        assertEquals("YES", record.etpsAgent.pecipientType);
        assertEquals("100022", record.etpsAgent.pecipientPostcode);
    }

    private void open() throws Exception {
        realUserId = logIn("13800138000", "demo1234").realUserId;
        // Storage read permission is granted once the activity exists and before any document
        // upload picks a file.
        activity = launch(MainActivity.class, null).get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The demo user's application of the type and name that data.json "pb" seeds in waitSubmit. */
    private Store.ApplicationRecord seeded(String appType, String etpsName) {
        synchronized (backend.store()) {
            // The store lock is held while its applications are iterated; the first match in the
            // store's order wins.
            for (Store.ApplicationRecord app : backend.store().applicationsOf(realUserId)) {
                // Calling etpsName.equals keeps a record with a null etpsName from throwing and
                // simply skips it.
                if (app.appType.equals(appType) && etpsName.equals(app.etpsName) && app.appStatus.equals("waitSubmit")) {
                    return app;
                }
            }
        }
        throw new AssertionError("no seeded " + appType + " of " + etpsName);
    }

    /** Taps the application's submit row in the to-do list (personal centre) and confirms "modify". */
    private void modify(Store.ApplicationRecord app) {
        RecyclerView toDos = openToDos(activity).getView().findViewById(R.id.recyclerView);
        // A one-element array lets the lambda write the found position; -1 means no row has
        // matched yet.
        int[] position = {-1};
        waitFor("the to-do row", () -> {
            List<ScheduleItem> items = ((ScheduleBatchAdapter) toDos.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                // The loop keeps the last row whose appId equals the record id as a string. If
                // nothing matches, the value stays -1 and the wait goes on; if rows 1 and 4 both
                // matched, 4 would be used.
                position[0] = items.get(i).appId.equals(String.valueOf(app.id)) ? i : position[0];
            }
            return position[0] >= 0;
        });
        // RecyclerView has view holders only for rows on screen, so the row is scrolled in and
        // waited for before its holder is used.
        toDos.scrollToPosition(position[0]);
        waitFor("the row shown", () -> toDos.findViewHolderForAdapterPosition(position[0]) != null);
        toDos.findViewHolderForAdapterPosition(position[0]).itemView.performClick();
        // Modify on the signing page opens a confirmation prompt, and its positive button leads
        // into the flow's first screen.
        click(page(SignStatusFragment.class), R.id.btnModify);
        lastPrompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Scanning from the end returns the last visible fragment in the manager's list; hidden
        // fragments are skipped, and null comes back when none is visible or the list is empty.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (!fragments.get(i).isHidden()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    private <T extends Fragment> T page(Class<T> type) {
        // The wait ends only when the top fragment has the type and already has its view, so
        // callers can look up views at once.
        waitFor(type.getSimpleName(), () -> type.isInstance(top()) && top().getView() != null);
        return type.cast(top());
    }

    private <T extends Fragment> T next(Fragment page, int id, Class<T> following) {
        // click idles the main looper after the tap; page then waits for the following screen to
        // come up.
        click(page, id);
        return page(following);
    }

    /** Taps Next after the throttle of repeated taps and checks the toast it shows. */
    private static void nextShows(Fragment page, String toast) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(page, R.id.tvNext);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Picks the entry at the position in the page's open selection dialog. */
    private static void select(Fragment page, int position) {
        // The selection dialog is looked up as a child fragment of the page tagged "SelectDialog",
        // not among the activity's dialogs.
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("SelectDialog");
        RecyclerView list = dialog.getView().findViewById(R.id.rvSelect);
        waitFor("choices", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling lets the pick's effect on the page run before the caller checks it.
        ShadowLooper.idleMainLooper();
    }

    private void signersShown() {
        Fragment prompt = page(SubmitPromptFragment.class);
        RecyclerView signers = (RecyclerView) view(prompt, R.id.rvSignature);
        waitFor("signers", () -> signers.getAdapter() != null && signers.getAdapter().getItemCount() > 0);
    }

    /** Generates the page's documents with the button below the list; Next is enabled then. */
    private static void createWrit(Fragment page) {
        RecyclerView documents = (RecyclerView) view(page, R.id.rvDocument);
        // The generate button sits after the last row, so the list is first scrolled to its end.
        documents.scrollToPosition(documents.getAdapter().getItemCount() - 1);
        waitFor("writ button", () -> documents.findViewById(R.id.flCreateWrit) != null);
        documents.findViewById(R.id.flCreateWrit).performClick();
        waitFor("documents", () -> view(page, R.id.btnNext).isEnabled());
    }

    /** Adds a file to the document row (its index among the rows) through the file chooser. */
    private void upload(Fragment page, int row) throws Exception {
        RecyclerView documents = (RecyclerView) view(page, R.id.rvDocument);
        // The adapter position is one past the row index: row 4 is at position 5.
        int position = row + 1;
        documents.scrollToPosition(position);
        waitFor("row " + row, () -> documents.findViewHolderForAdapterPosition(position) != null);
        RecyclerView files = documents.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rvOssItem);
        // This waits for the nested file list to lay out its first tile, the one holding the
        // upload button.
        waitFor("add tile", () -> files.getChildCount() > 0);
        // The item count before the upload; the wait below ends once exactly one item has been
        // added, for example 1 before and 2 after.
        int before = files.getAdapter().getItemCount();
        files.getChildAt(0).findViewById(R.id.flOssUpload).performClick();
        // A file name per row keeps the files of different rows apart in the cache directory.
        File file = new File(activity.getCacheDir(), "document" + row + ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        chooseFile(activity, file);
        waitFor("upload of row " + row, () -> files.getAdapter().getItemCount() == before + 1);
    }

    private static View view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static void click(Fragment page, int id) {
        view(page, id).performClick();
        // Idling the main looper lets work posted by the click, such as screen changes and toasts,
        // run before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        // The search is depth-first in child order: a matching child is returned before its own
        // children are searched, and null comes back when nothing matches.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

