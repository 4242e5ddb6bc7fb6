/*
 * Covers two personal-centre screens backed by the backend's store. The progress query searches
 * applications by keyword: a miss shows the empty view, and a partial name matches two of three
 * applications. Only the waitSign match offers the signer check, and its signer list shows one
 * signer waiting and one signed. The information screen shows the stored name, the phone, a masked
 * id card number and the ID end date. Changing them rejects an end date before the start date,
 * then saves, logs the user out and sends them to the log-in screen, with the backend holding the
 * new name and the dates as full timestamps.
 */
package com.yc.aic.ui.fragment;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import standin.Store;

import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/**
 * The progress query by company name, then its signers; the stored user's information;
 * changing the name and the ID validity dates, then logging in again.
 */
public class PersonalCentreTest extends BusinessTestBase {

    @Test
    public void progressQueryFindsByKeywordAndShowsTheSigners() throws Exception {
        Store.UserRecord registrant = newUser("郑进度", "person");
        Store.UserRecord signer = newUser("冯签字", "person");
        Store.ApplicationRecord app = newApplication(registrant, "进度查询甲有限公司", "waitSign", registrant, signer);
        newApplication(registrant, "进度查询乙有限公司", "applied", registrant);
        // This waitSign application's name does not contain the keyword, so a match has to come
        // from the name and not from the status.
        newApplication(registrant, "别的名称有限公司", "waitSign", registrant);
        // Marks the second signer as signed before the app starts, so the signer list shows one of
        // each result.
        synchronized (backend.store()) {
            app.signers.get(1).isSign = true;
            app.signers.get(1).signDate = Store.now();
        }
        MainActivity activity = startMain(registrant);
        tab(activity, 2);
        shown(activity, MineFragment.class).getView().findViewById(R.id.rlProgress).performClick();
        QueryProgressFragment query = shown(activity, QueryProgressFragment.class);
        EditText keyword = query.getView().findViewById(R.id.etKeyword);
        RecyclerView list = query.getView().findViewById(R.id.rvBusinessProgress);

        keyword.setText("没有这家");
        // Runs the search the way the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("no match", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getEmptyViewCount() == 1);

        keyword.setText("进度查询");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(list, 2);
        // Of the two matches, only the waitSign one shows the check button.
        assertNotEquals(View.VISIBLE, row(list, "进度查询乙有限公司").findViewById(R.id.tvCheck).getVisibility());
        View check = row(list, "进度查询甲有限公司").findViewById(R.id.tvCheck);
        assertEquals(View.VISIBLE, check.getVisibility());

        check.performClick();
        RecyclerView signers = shown(activity, SignListDetailFragment.class).getView().findViewById(R.id.rvSignStatus);
        waitForRows(signers, 2);
        assertEquals("待签", ((TextView) row(signers, "郑进度").findViewById(R.id.tvResult)).getText().toString());
        assertEquals("已签", ((TextView) row(signers, "冯签字").findViewById(R.id.tvResult)).getText().toString());
    }

    @Test
    public void showsAndChangesThePersonalInformation() throws Exception {
        Store.UserRecord user = newUser("陈信息", "person");
        MainActivity activity = startMain(user);
        tab(activity, 2);
        shown(activity, MineFragment.class).getView().findViewById(R.id.rlPersonInfo).performClick();
        PersonalInfoFragment info = shown(activity, PersonalInfoFragment.class);
        assertEquals("陈信息", text(info, R.id.tvName));
        assertEquals(user.phone, text(info, R.id.tvPhone));
        // Keeps the first three characters and everything from index 17; the 14 stars cover
        // indexes 3 to 16.
        assertEquals(user.idCardNumber.substring(0, 3) + "**************" + user.idCardNumber.substring(17),
                text(info, R.id.tvIdCardNumber));
        // The ID validity end is shown as a date only.
        assertEquals("2036-05-01", text(info, R.id.tvEnd));

        info.getView().findViewById(R.id.tvChangeInfo).performClick();
        ChangePersonalInfoFragment change = shown(activity, ChangePersonalInfoFragment.class);
        ((EditText) change.getView().findViewById(R.id.etContent)).setText("陈新名");
        // What the date pickers write.
        ((TextView) change.getView().findViewById(R.id.tvBegin)).setText("2021-6-1");
        ((TextView) change.getView().findViewById(R.id.tvEnd)).setText("2021-5-31");
        // An end date of 2021-5-31 is before the begin date of 2021-6-1, so the save is refused
        // and the backend's name stays as it was.
        change.getView().findViewById(R.id.tvOk).performClick();
        waitForToast("有效期结束时间不能早于开始时间");
        assertEquals("陈信息", user.name);

        ((TextView) change.getView().findViewById(R.id.tvEnd)).setText("2041-6-1");
        change.getView().findViewById(R.id.tvOk).performClick();
        // The checks that follow run only after this dialog is confirmed.
        answer("信息修改成功，请重新登录", DialogInterface.BUTTON_POSITIVE);
        waitFor("the log-in screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Saving the change ends the session.
        assertFalse(UserHelper.isLogin());
        synchronized (backend.store()) {
            assertEquals("陈新名", user.name);
            // The single-digit month and day from the picker come back zero-padded with a midnight
            // time: 2021-6-1 becomes 2021-06-01 00:00:00.
            assertEquals("2021-06-01 00:00:00", user.idValidDateBegin);
            assertEquals("2041-06-01 00:00:00", user.idValidDateEnd);
        }
    }
}
