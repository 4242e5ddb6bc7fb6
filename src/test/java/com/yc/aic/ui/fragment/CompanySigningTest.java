/*
 * Follows a company account through signing with its electronic business licence. The to-do opens
 * the signing screen directly, and the licence button tries to launch the WeChat mini-program. The
 * test plays the mini-program's part by posting the request's paramelec to the backend's sign
 * endpoint. It then plays WeChat's callback through WXEntryActivity, feeds the intent that
 * activity starts back to the running MainActivity and confirms the dialog. After that the backend
 * shows the company as signed and the application as waitSubmit. The order is fixed because the
 * paramelec exists only once the app has asked to sign.
 */
package com.yc.aic.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.yc.aic.R;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A company signs its to-do with the electronic business licence in the WeChat
 * mini-program and comes back to the app.
 */
public class CompanySigningTest extends BusinessTestBase {

    @Test
    public void signsWithTheElectronicLicence() throws Exception {
        Store.UserRecord registrant = newUser("罗申请", "person");
        Store.UserRecord company = newUser("执照测试有限公司", "company");
        Store.ApplicationRecord app = newApplication(registrant, "执照签章有限公司", "waitSign", company);
        ActivityController<MainActivity> main = launchMain(company);
        MainActivity activity = main.get();
        RecyclerView toDos = openToDos(activity).getView().findViewById(R.id.recyclerView);
        waitForRows(toDos, 1);
        // A company goes straight to the documents, without a face check.
        row(toDos, "执照签章有限公司").performClick();
        SubmitSignFragment sign = shown(activity, SubmitSignFragment.class);
        TextView addSign = sign.getView().findViewById(R.id.tvAddSign);
        // The wait makes sure the button carries the licence wording before it is clicked.
        waitFor("the licence button", () -> "使用电子营业执照签章".equals(addSign.getText().toString()));
        addSign.performClick();

        // The app opened the mini-program with the request's parameter; it signs there.
        waitForToast("无法打开微信小程序,请确认已安装微信");
        // The test relies on the backend having recorded the sign request by the time of the
        // toast, since get() below throws if no record matches the application.
        String paramelec;
        // The store is shared with the backend that serves the app, so reads and checks lock on
        // it.
        synchronized (backend.store()) {
            paramelec = backend.store().eblSigns.values().stream()
                    .filter(record -> record.appId == app.id).findFirst().get().paramelec;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.rootUrl()
                + "/standin/ebl/sign?paramelec=" + paramelec).openConnection();
        connection.setRequestMethod("POST");
        // Posting the paramelec does what the mini-program would do; 200 means the backend
        // accepted the signature.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();

        // WeChat hands the result to WXEntryActivity, which brings the main screen back.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // errCode 0 reports success to WXEntryActivity, and the empty extMsg carries no extra
        // text.
        resp.errCode = 0;
        resp.extMsg = "";
        // setup() runs the entry activity through its start-up, where it handles the response and
        // starts the next activity.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatCallback(resp)).setup().get();
        Intent back = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent goes to the activity already running instead of starting a new one, so the
        // existing screen handles the return and shows the confirmation dialog.
        main.newIntent(back);
        answer("您已授权对此业务签章，稍后会自动改为已签字状态", DialogInterface.BUTTON_POSITIVE);
        synchronized (backend.store()) {
            // The first signer is the company passed to newApplication.
            assertTrue(app.signers.get(0).isSign);
            assertEquals("waitSubmit", app.appStatus);
        }
    }
}
