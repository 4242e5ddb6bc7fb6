/*
 * Runs the full signing path for a person, by hand and with a certificate, and the paging of the
 * to-do list. The signer meets the face-check screen first and passes the check in the backend. On
 * the PIN screen the agreement dialog closes only once the terms are ticked, a four-digit PIN is
 * refused, and a six-digit one downloads the certificate. A hand-drawn stroke turns the
 * add-signature label into re-sign. A wrong PIN leaves the signer unsigned, while the right one
 * marks them signed and the application waitSubmit. press sends touch events, so a tap counts only
 * where the view accepts one.
 */
package com.yc.aic.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.aic.R;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.dialog.CertPowerVerDialog;
import com.yc.aic.ui.dialog.InputCertPINDialog;
import com.yc.aic.widget.PaletteView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A person opens a to-do, passes the face check on the mini-program,
 * takes a certificate under a PIN, signs by hand and signs each document with the certificate.
 */
public class SigningTest extends BusinessTestBase {

    @Test
    public void signsFromTheToDoListAfterTheFaceCheckAndTheCertificate() throws Exception {
        Store.UserRecord registrant = newUser("林申请", "person");
        Store.UserRecord signer = newUser("何股东", "person");
        // The signer is the only one listed, so app.signers.get(0) below is this user.
        Store.ApplicationRecord app = newApplication(registrant, "签字测试有限公司", "waitSign", signer);
        MainActivity activity = startMain(signer);
        RecyclerView toDos = openToDos(activity).getView().findViewById(R.id.recyclerView);
        waitForRows(toDos, 1);
        View row = row(toDos, "签字测试有限公司");
        assertEquals("待签字", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        row.performClick();

        // The face check has not been done yet: the screen says so, with the QR codes drawn.
        FaceVerFragment face = shown(activity, FaceVerFragment.class);
        // Dismisses the face-check notice so the QR code can be checked.
        answer("认证未通过， 请使用总局“登记身份验证小程序”验证通过后再来尝试.", DialogInterface.BUTTON_POSITIVE);
        ImageView qrCode = face.getView().findViewById(R.id.wx_qrCode_img);
        waitFor("the QR code", () -> qrCode.getDrawable() instanceof BitmapDrawable);
        // The check is passed in the backend before the finish button is tapped, so the tap moves
        // on to the PIN screen.
        passFaceCheck(signer);
        face.getView().findViewById(R.id.over_btn).performClick();

        // No certificate yet: agree once the terms are ticked as read, set a PIN, download.
        CreatePINFragment pin = shown(activity, CreatePINFragment.class);
        CertPowerVerDialog agreement = dialog(CertPowerVerDialog.class);
        press(agreement.findViewById(R.id.tvYes));
        // Without the read box ticked, the agree button leaves the dialog open.
        assertTrue(agreement.isShowing());
        ((CheckBox) agreement.findViewById(R.id.read_checkbox)).setChecked(true);
        press(agreement.findViewById(R.id.tvYes));
        assertFalse(agreement.isShowing());
        // The phone-state permission is granted before the PIN step starts the download.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((EditText) pin.getView().findViewById(R.id.etPin)).setText("2468");
        press(pin.getView().findViewById(R.id.btnNext));
        // A four-digit PIN is refused because the length must be 6 to 12.
        waitForToast("密码长度应为6~12位");
        ((EditText) pin.getView().findViewById(R.id.etPin)).setText("246810");
        press(pin.getView().findViewById(R.id.btnNext));

        SubmitSignFragment sign = shown(activity, SubmitSignFragment.class);
        // The certificate now exists under the signer's id number.
        assertTrue(CertHelper.checkSpecialCertExist(signer.idCardNumber));
        RecyclerView documents = sign.getView().findViewById(R.id.rvApplyAttach);
        waitForRows(documents, 1);
        TextView addSign = sign.getView().findViewById(R.id.tvAddSign);
        // The label asks for a signature until one has been drawn.
        waitFor("the need to sign", () -> "添加签名".equals(addSign.getText().toString()));

        addSign.performClick();
        SignatureFragment pad = shown(activity, SignatureFragment.class);
        // One stroke is enough for the pad to accept the signature, after which the label reads
        // re-sign.
        draw(pad.getView().findViewById(R.id.paletteView));
        pad.getView().findViewById(R.id.tvSignOk).performClick();
        waitFor("the signature", () -> "重新签名".equals(addSign.getText().toString()));

        sign.getView().findViewById(R.id.btnNext).performClick();
        enterPin("135790");
        waitForToast("证书密码错误,请重新输入");
        // 135790 is not the certificate's PIN, so nothing is signed and the signer stays unsigned.
        assertFalse(app.signers.get(0).isSign);

        sign.getView().findViewById(R.id.btnNext).performClick();
        // This is the PIN set at download.
        enterPin("246810");
        answer("签名信息提交成功", DialogInterface.BUTTON_POSITIVE);
        synchronized (backend.store()) {
            assertTrue(app.signers.get(0).isSign);
            assertEquals("waitSubmit", app.appStatus);
        }
    }

    @Test
    public void pagesTheToDoList() throws Exception {
        Store.UserRecord person = newUser("邓代理", "person");
        for (int i = 1; i <= 23; i++) {
            // 23 waitSign to-dos fill a first page of 20 rows and leave 3 more.
            newApplication(person, "分页待办" + i + "有限公司", "waitSign", person);
        }
        MainActivity activity = startMain(person);
        ScheduleBatchFragment schedule = openToDos(activity);
        RecyclerView toDos = schedule.getView().findViewById(R.id.recyclerView);
        waitForRows(toDos, 20);
        // Calling the load-more hook directly fetches the second page.
        schedule.onLoadMoreRequested();
        waitForRows(toDos, 23);
        toDos.scrollToPosition(22);
        // The oldest row is laid out only once scrolled into view, so it is looked for after the
        // scroll.
        waitFor("the oldest to-do", () -> row(toDos, "分页待办1有限公司") != null);
        // The fragment's own list holds all 23 items, not only the rows laid out.
        assertEquals(23, schedule.scheduleItemList.size());
    }

    /** A stroke across the pad. */
    static void draw(PaletteView pad) {
        // Down at (10,10), a move to (60,40) and up at (90,80), 20 ms apart, all sharing one down
        // time so they form a single gesture.
        long time = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 90, 80, 0));
    }

    /** A finger's tap: it clicks only a view that is clickable and enabled. */
    private static void press(View view) {
        long time = SystemClock.uptimeMillis();
        // Down and up at (1,1), 50 ms apart, both sharing the same down time.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor("the tap", () -> true);
    }

    /** Types the PIN into the certificate's PIN dialog and waits until it is checked. */
    static void enterPin(String pin) {
        InputCertPINDialog dialog = dialog(InputCertPINDialog.class);
        ((EditText) dialog.findViewById(R.id.etContent)).setText(pin);
        dialog.findViewById(R.id.tvYes).performClick();
        // The dialog closes once the PIN has been checked, whether it was right or wrong, so
        // callers check the outcome afterwards.
        waitFor("the PIN checked", () -> !dialog.isShowing());
    }
}
