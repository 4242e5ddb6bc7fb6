/*
 * Walks the log-in screen's register and forgotten-password links through RegisterActivity,
 * PasswordActivity, OCRActivity and RealNameActivity under Robolectric. Captcha and SMS codes are
 * read straight from the test backend rather than from the picture or a text. Each step builds the
 * next activity from the intent the previous one started, so the taps keep their order: captcha
 * before "get code", then the code with the agreement ticked before "next". The photo helper
 * answers the album and crop screens itself, through the album's result callback and a crop result
 * intent, then waits until the backend store holds one more file. The error test checks that an
 * existing phone and a wrong SMS code each bring up their toast.
 */
package com.yc.aic.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.durban.DurbanActivity;
import com.yc.aic.AppTestBase;
import com.yc.aic.R;
import com.yc.aic.helper.UserHelper;
import com.yc.aic.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, the forgotten password and the user agreement, from the log-in screen. */
public class RegisterActivityTest extends AppTestBase {

    /**
     * Sets the whole text in one call on the TextView with that id. The cast fails if the id names
     * another kind of view.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view in the tree that shows the text. */
    private static void tapText(View root, String text) {
        View view = showing(root, text);
        // Fails with the missing text in the message, instead of a NullPointerException, when no
        // view shows it.
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    /**
     * Kept so that, after the last step, the register test can check that the log-in screen it
     * started from is finishing too.
     */
    private LoginActivity login;

    /** From the log-in screen's link to the first step: the register or reset screen. */
    private RegisterActivity open(int linkId, int registerType) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapAfterASecond(login.findViewById(linkId));
        Intent intent = nextStarted(RegisterActivity.class);
        // REGISTER_TYPE picks the flow the register screen runs: 1 for the register link and 2 for
        // the forgotten-password link in these tests. A 0 would mean the extra was absent.
        assertEquals(registerType, intent.getIntExtra("REGISTER_TYPE", 0));
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /** Phone, the captcha read off its picture, and "get code". */
    private static void askForSms(RegisterActivity register, String phone) {
        type(register, R.id.etPhoneNum, phone);
        // Waits until the backend has issued a captcha for this phone and the picture is on
        // screen, so the code typed next belongs to the request this screen made.
        waitFor("the captcha", () -> backend.captchaCode(phone) != null
                && ((ImageView) register.findViewById(R.id.ivCaptchaCode)).getDrawable() != null);
        type(register, R.id.etCaptchaCode, backend.captchaCode(phone));
        tapAfterASecond(register.findViewById(R.id.tvVerifyCode));
    }

    /** The SMS code the phone received, the agreement ticked, "next". */
    private static void checkSms(RegisterActivity register, String code) {
        type(register, R.id.etVerifyCode, code);
        ((CheckBox) register.findViewById(R.id.cbAgreeUserAgreement)).setChecked(true);
        tapAfterASecond(register.findViewById(R.id.tvNext));
    }

    private static String smsCode(String phone) {
        // The backend records the code it texts. The wait covers the time the "get code" request
        // takes to reach it.
        waitFor("the SMS", () -> backend.smsCode(phone) != null);
        return backend.smsCode(phone);
    }

    @Test
    public void registerWithSmsAndIdCardPhotos() throws Exception {
        String phone = "13700000001";
        RegisterActivity register = open(R.id.tvRegister, 1);

        // The user agreement opens in the web page screen.
        register.findViewById(R.id.tvUserAgreement).performClick();
        // Building WebViewActivity from the started intent checks that its WebView loads exactly
        // the URL passed in EXTRA_URL.
        Intent agreement = nextStarted(WebViewActivity.class);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals(agreement.getStringExtra(WebViewActivity.EXTRA_URL),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        askForSms(register, phone);
        checkSms(register, smsCode(phone));
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                nextStarted(PasswordActivity.class)).setup().get();
        // The register screen finishes once it hands over to the password step.
        assertTrue(register.isFinishing());

        type(password, R.id.etPassword, "secret123");
        type(password, R.id.etConfirmPassword, "secret123");
        tapAfterASecond(password.findViewById(R.id.tvNext));
        OCRActivity ocr = Robolectric.buildActivity(OCRActivity.class,
                nextStarted(OCRActivity.class)).setup().get();

        // The file names differ by face and by phone, so the front and back uploads are separate
        // files.
        pickAndCropPhoto(ocr, R.id.flCardFront, "front-" + phone + ".jpg");
        pickAndCropPhoto(ocr, R.id.flCardBack, "back-" + phone + ".jpg");
        tapAfterASecond(ocr.findViewById(R.id.tvNext));
        // The stand-in recognises nothing: the user checks the notice and types the fields in.
        waitFor("the OCR result", () -> ocr.findViewById(R.id.llInfo).getVisibility() == View.VISIBLE);
        // Closes the notice dialog that comes with the result by tapping the button that shows
        // that text.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(ocr, R.id.etName, "李注册");
        type(ocr, R.id.etCertNo, "110105198506151236");
        // rlBegin opens a date picker, and confirming it as shown fills the start date.
        ocr.findViewById(R.id.rlBegin).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        tapText(picker.getWindow().getDecorView(), "确定");
        tapAfterASecond(ocr.findViewById(R.id.tvNext));

        // Finishing the OCR step logs the new user in. The name checked is the one typed, and the
        // phone is the one registered with.
        nextStarted(MainActivity.class);
        assertTrue(UserHelper.isLogin());
        assertEquals("李注册", UserHelper.getUser().name);
        assertEquals(phone, UserHelper.getUser().phone);
        // The log-in screen under it goes too.
        assertTrue(login.isFinishing());
    }

    /**
     * The user in the album picks a photo, and the crop screen hands back its crop in Durban's
     * result format, as the system delivers an activity result; the screen uploads it.
     */
    private static void pickAndCropPhoto(OCRActivity ocr, int faceId, String fileName) throws Exception {
        // Counts the stored files first, so the wait at the end can tell that this photo's upload
        // arrived.
        int stored;
        synchronized (backend.store()) {
            stored = backend.store().files.size();
        }
        tapAfterASecond(ocr.findViewById(faceId));
        nextStarted(AlbumActivity.class);
        // The picked photo goes into the cache directory and the cropped one into the files
        // directory, each with its own content, so they are two real files on disk.
        File photo = new File(ocr.getCacheDir(), "camera-" + fileName);
        write(photo);
        AlbumFile albumFile = new AlbumFile();
        albumFile.setPath(photo.getAbsolutePath());
        albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(albumFile);
        // Calling the album's sResult callback with one image acts as the user's pick, and it
        // makes the screen start the crop screen captured next.
        AlbumActivity.sResult.onAction(picked);

        Intent crop = nextStarted(DurbanActivity.class);
        File cropped = new File(ocr.getFilesDir(), fileName);
        write(cropped);
        // The result key in Durban is not public, so it is read by reflection. A wrong key would
        // leave the screen without a cropped path.
        Field key = Durban.class.getDeclaredField("KEY_OUTPUT_IMAGE_LIST");
        key.setAccessible(true);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(cropped.getAbsolutePath());
        // Delivers the cropped path as the result of the crop intent, the way returning from
        // DurbanActivity with RESULT_OK would.
        shadowOf(ocr).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra((String) key.get(null), paths));
        // Waits for both a new stored file and the loading view gone, so the next face is not
        // tapped during an upload.
        waitFor("the upload of " + fileName, () -> {
            synchronized (backend.store()) {
                return backend.store().files.size() > stored
                        && ocr.findViewById(R.id.pbLoading).getVisibility() != View.VISIBLE;
            }
        });
    }

    private static void write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Gives each file non-empty UTF-8 content that names it, so no two files have the same
            // bytes.
            out.write(("photo of an ID card: " + file.getName()).getBytes("UTF-8"));
        }
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = "13700000002";
        // The account goes straight into the store. Its name and ID number are what the real-name
        // step is typed with later, so the two must match.
        Store.UserRecord user = new Store.UserRecord();
        user.phone = phone;
        user.password = "old-password";
        user.name = "王忘记";
        user.idCardNumber = "320102199202084569";
        user.userType = "person";
        synchronized (backend.store()) {
            backend.store().addUser(user);
        }

        RegisterActivity register = open(R.id.tvForgotPassword, 2);
        askForSms(register, phone);
        checkSms(register, smsCode(phone));
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class,
                nextStarted(RealNameActivity.class)).setup().get();
        type(realName, R.id.etRealName, "王忘记");
        type(realName, R.id.etIdCardNumber, "320102199202084569");
        realName.findViewById(R.id.tvNext).performClick();
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                nextStarted(PasswordActivity.class)).setup().get();
        type(password, R.id.etPassword, "new-password");
        type(password, R.id.etConfirmPassword, "new-password");
        tapAfterASecond(password.findViewById(R.id.tvNext));

        nextStarted(LoginActivity.class);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            // The same record object is read back, which shows that the reset changed the stored
            // user's password.
            assertEquals("new-password", user.password);
        }
    }

    @Test
    public void registerErrors() {
        RegisterActivity register = open(R.id.tvRegister, 1);
        // A phone that has an account already.
        askForSms(register, "13900139000");
        waitForToast("用户已存在");

        // An SMS code that does not match the one texted.
        String phone = "13700000003";
        askForSms(register, phone);
        String code = smsCode(phone);
        // Picks a six-digit code that always differs from the texted one: 111111 if the texted
        // code happens to be 000000, otherwise 000000.
        checkSms(register, code.equals("000000") ? "111111" : "000000");
        waitForToast("短信验证码错误");
        // A wrong code keeps the user on the register screen.
        assertTrue(!register.isFinishing());
    }
}
