/*
 * Each test builds LoginActivity with Robolectric and checks what it shows, starts or stores, with
 * the backend serving captchas, log-ins and QR records. The helper fillIn types a phone number,
 * waits until the backend has issued that phone's captcha and the picture is showing, and then
 * copies the code the backend holds. The tests cover agreeing to and rejecting the privacy dialog,
 * a successful log-in, and captcha and password refusals. They also cover a mini-program
 * confirmation that returns through WXEntryActivity to the singleTask LoginActivity, an exported
 * intent from another app, and the customer-service call and copy actions.
 */
package com.yc.aic.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.activity.WebViewActivity;
import com.yc.aic.ui.dialog.PrivacyDialog;
import com.yc.aic.utils.SpUtils;
import com.yc.aic.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.brivotia.mobile.android.IMSSdk;
import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log-in screen: the privacy policy, phone, password and captcha with their refusals, the
 * electronic licence mini-program, a third-party app's log-in and the customer service.
 */
public class LoginActivityTest extends AppTestBase {

    /**
     * The phone number used throughout; the backend's captcha code is looked up by this key.
     */
    private static final String PHONE = "13800138000";

    /** Types the phone (which asks for a captcha), the password and the captcha as read off the picture. */
    private static void fillIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        // Both must hold: the backend has a code for this phone, and the image view has a
        // drawable. The code typed later is then one that was actually shown.
        waitFor("the captcha", () -> backend.captchaCode(phone) != null
                && ((ImageView) login.findViewById(R.id.ivCaptchaCode)).getDrawable() != null);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((EditText) login.findViewById(R.id.etCaptchaCode)).setText(backend.captchaCode(phone));
    }

    @Test
    public void privacyPolicyAgreeStartsTheCertificateSdkAndRejectLeaves() {
        // setup runs the activity through its resume, so the privacy dialog is already showing
        // when it is fetched.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnViewPrivacy).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Robolectric only records started activities, so the web page is built by hand from the
        // recorded intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra(WebViewActivity.EXTRA_URL),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        dialog.findViewById(R.id.btnAgree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getInstance().getBoolean("privacy_agree", false));
        // Agreeing hands this activity to the certificate SDK as its context.
        assertEquals(login, IMSSdk.mContext);

        // Clearing the stored flag makes the next LoginActivity show the dialog again.
        SpUtils.getInstance().putBoolean("privacy_agree", false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReject).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInWithPhonePasswordAndCaptcha() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillIn(login, PHONE, "demo1234");
        login.findViewById(R.id.tvLogin).performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserHelper.isLogin());
        assertEquals(PHONE, UserHelper.getUser().phone);
        // A successful log-in opens MainActivity, stores the user and finishes the log-in screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        fillIn(login, PHONE, "demo1234");
        String captcha = backend.captchaCode(PHONE);
        ((EditText) login.findViewById(R.id.etCaptchaCode)).setText(captcha.equals("AAAA") ? "BBBB" : "AAAA");
        tapAfterASecond(login.findViewById(R.id.tvLogin));
        waitForToast("图片验证码错误");
        // A failed log-in asks for a new captcha.
        waitFor("a new captcha", () -> backend.captchaCode(PHONE) != null);

        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong-password");
        ((EditText) login.findViewById(R.id.etCaptchaCode)).setText(backend.captchaCode(PHONE));
        tapAfterASecond(login.findViewById(R.id.tvLogin));
        waitForToast("手机号或密码错误");
        // Neither failure started another screen or left a logged-in user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void logInWithTheElectronicLicenceMiniProgram() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.tvOpenMiniProgram).performClick();
        AtomicReference<Store.QrRecord> record = new AtomicReference<>();
        // Polls until the store holds a QR record and the loading indicator is hidden; the loop
        // keeps the last record it visits.
        waitFor("the QR record", () -> {
            synchronized (backend.store()) {
                for (Store.QrRecord qr : backend.store().qrCodes.values()) {
                    record.set(qr);
                }
            }
            return record.get() != null && login.findViewById(R.id.pbLoading).getVisibility() != View.VISIBLE;
        });

        // The licence holder confirms in the mini-program, which answers the server...
        confirmInMiniProgram(record.get().qrId, PHONE);
        // ...and WeChat comes back to the app's callback screen.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // 0 is WeChat's success code for a response.
        resp.errCode = 0;
        resp.extMsg = "";
        Intent callback = weChatCallback(resp);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        // The callback screen finishes itself after starting LoginActivity.
        assertTrue(entry.isFinishing());
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        // LoginActivity is singleTask: the system hands the intent to the running one.
        controller.newIntent(back);
        // newIntent delivers the intent to the running activity, which then opens MainActivity and
        // stores the user with operFlag "YES".
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("YES", UserHelper.getUser().operFlag);
    }

    /**
     * Acts as the mini-program: posts an empty body to the backend's confirm endpoint with the QR
     * id and phone number, and requires the reply to contain "00000".
     */
    private static void confirmInMiniProgram(String qrId, String phone) {
        try {
            // Sends an empty body with no content type, because OkHttp will not build a POST
            // request without a body.
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(backend.rootUrl() + "/standin/ebl/confirm?qrId=" + qrId + "&phone=" + phone)
                    .post(okhttp3.RequestBody.create(null, new byte[0])).build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                assertTrue(response.body().string().contains("\"00000\""));
            }
        } catch (java.io.IOException e) {
            // Turning the IOException into an AssertionError fails the test without adding a
            // checked exception to the signature.
            throw new AssertionError(e);
        }
    }

    @Test
    public void logInFromAThirdPartyApp() {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), LoginActivity.class.getName());
        // These extras carry the source, the app number, the phone number and the ID card number
        // that the calling app supplies.
        intent.putExtra(LoginActivity.EXTRA_SOURCE, LoginActivity.THIRD_PARTY_APP);
        intent.putExtra(LoginActivity.EXTRA_APP_NO, 1001);
        intent.putExtra(LoginActivity.EXTRA_PHONE, PHONE);
        intent.putExtra(LoginActivity.EXTRA_ID_CARD_NUMBER, "110105199003071239");
        // Another app's intent can reach the activity only if it is exported; resolveActivity
        // reads this from the manifest.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.exported);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The system calls this when the window's enter animation is over.
        login.onEnterAnimationComplete();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(PHONE, UserHelper.getUser().phone);
    }

    @Test
    public void customerServiceCallsAndCopies() {
        // CALL_PHONE is granted so that the call row can start ACTION_CALL without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Kept so that the wait below can tell the customer-service dialog apart from the privacy
        // dialog already showing.
        Dialog privacy = ShadowDialog.getLatestDialog();

        login.findViewById(R.id.tvCustomerService).performClick();
        waitFor("the customer-service dialog", () -> ShadowDialog.getLatestDialog() != privacy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.dialog_list_view);
        // Four contact rows are expected: row 0 carries a phone button and row 2 a QQ button.
        waitFor("the rows", () -> rows.getChildCount() == 4);
        rows.getChildAt(0).findViewById(R.id.iv_phone_btn).performClick();
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-12345678", call.getDataString());
        // Starting the call also closes the dialog.
        assertFalse(dialog.isShowing());

        tapAfterASecond(login.findViewById(R.id.tvCustomerService));
        // A new dialog is expected, told apart from the closed one by identity.
        waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != dialog);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
        waitFor("the rows", () -> again.getChildCount() == 4);
        again.getChildAt(2).findViewById(R.id.iv_qq_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(clipboard.getPrimaryClip());
        // The QQ button puts the number into the clipboard as the first item of the primary clip.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
