/*
 * Checks how one sign request shows up for its signer. On the personal centre tab the badges count
 * one unread message and one to-do but no licence. The message list marks the row with a red dot,
 * and its detail shows the company and the business type. Backing out of the detail returns to the
 * personal centre, where the message badge drops to zero while the to-do count stays at one. Badge
 * counts are read by reflection from MineFragment's fields, so the test is tied to those field
 * names.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import standin.Store;

import static com.yc.aic.Screens.tab;
import static org.junit.Assert.assertEquals;

/**
 * A sign request reaches the signer as an unread message and a to-do, counted on
 * the personal centre; reading the message's detail marks it read.
 */
public class MessageCentreTest extends BusinessTestBase {

    @Test
    public void signRequestIsCountedListedAndReadInItsDetail() throws Exception {
        Store.UserRecord registrant = newUser("周申请", "person");
        Store.UserRecord signer = newUser("吴股东", "person");
        // Registrant and signer both sign this application; the test views it only as the signer.
        newApplication(registrant, "消息测试有限公司", "waitSign", registrant, signer);
        MainActivity activity = startMain(signer);
        tab(activity, 2);
        MineFragment mine = shown(activity, MineFragment.class);
        // The counts arrive from the backend after the tab shows, so the test waits on one badge
        // before checking the others.
        waitFor("the counts", () -> badge(mine, "messageBadge") == 1);
        assertEquals(1, badge(mine, "scheduleBadge"));
        // The application is not the signer's own.
        assertEquals(0, badge(mine, "licenseBadge"));

        mine.getView().findViewById(R.id.flMessageCenter).performClick();
        RecyclerView list = shown(activity, MessageFragment.class).getView().findViewById(R.id.rvLicense);
        waitForRows(list, 1);
        View row = row(list, "消息测试有限公司");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivRedDot).getVisibility());
        assertEquals("设立申请需要您签字确认", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());

        row.performClick();
        MessageDetailFragment detail = shown(activity, MessageDetailFragment.class);
        TextView company = detail.getView().findViewById(R.id.tvCompanyName);
        waitFor("the detail", () -> "消息测试有限公司".equals(company.getText().toString()));
        assertEquals("设立", ((TextView) detail.getView().findViewById(R.id.tvBusinessType)).getText().toString());

        // The first back leaves the detail, the second leaves the message list.
        activity.onBackPressed();
        activity.onBackPressed();
        waitFor("the message read", () -> badge(mine, "messageBadge") == 0);
        assertEquals(1, badge(mine, "scheduleBadge"));
    }

    /**
     * Reads the named badge field of the fragment, then that badge's badgeNumber, unboxed to int;
     * a renamed field makes the lookup fail.
     */
    private static int badge(MineFragment mine, String name) {
        Object badge = ReflectionHelpers.getField(mine, name);
        return ReflectionHelpers.<Integer>getField(badge, "badgeNumber");
    }
}
