/*
 * Runs the certificate reset from start to finish. A signer who already holds a certificate under
 * PIN 111111 opens a to-do, goes from the signing screen to certificate management, passes the
 * password-and-captcha dialog and downloads a new certificate under 222222. The order of steps
 * matters: the first certificate and the face check come before the to-do is opened, and the
 * captcha code is read from the backend only once the dialog has drawn it. A second test shows
 * that a first certificate asked for with an empty name still answers to its PIN under the id card
 * number.
 */
package com.yc.aic.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.yc.aic.R;
import com.yc.aic.helper.CertHelper;
import com.yc.aic.ui.activity.MainActivity;
import com.yc.aic.ui.dialog.VerUserPasswordDialog;
import com.yc.aic.ui.mine.CertResetFragment;

import org.junit.Test;

import standin.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * From the signing screen a person checks their log-in password with a captcha, then
 * replaces their certificate with one under a new PIN.
 */
public class CertificateResetTest extends BusinessTestBase {

    @Test
    public void resetsTheCertificateAfterThePasswordCheck() throws Exception {
        Store.UserRecord registrant = newUser("袁申请", "person");
        Store.UserRecord signer = newUser("许股东", "person");
        // The signer is the only one listed, so the signer's to-do list has the single row awaited
        // below.
        newApplication(registrant, "证书测试有限公司", "waitSign", signer);
        MainActivity activity = startMain(signer);
        // The signer needs a certificate under PIN 111111 so the reset has something to replace;
        // the last assert checks that this old PIN stops matching.
        assertTrue(CertHelper.downloadCert(signer.idCardNumber, signer.name, signer.phone, "111111"));
        passFaceCheck(signer);
        RecyclerView toDos = openToDos(activity).getView().findViewById(R.id.recyclerView);
        waitForRows(toDos, 1);
        row(toDos, "证书测试有限公司").performClick();
        shown(activity, SubmitSignFragment.class).getView().findViewById(R.id.cert_mg_btn).performClick();
        shown(activity, CertManageFragment.class).getView().findViewById(R.id.reset_cert_btn).performClick();

        VerUserPasswordDialog check = dialog(VerUserPasswordDialog.class);
        ImageView captcha = check.findViewById(R.id.ivCaptchaCode);
        // The code to type comes from the backend's record for the signer's phone, so the wait
        // covers both the image and that record; reading it earlier could give null.
        waitFor("the captcha", () -> captcha.getDrawable() != null && backend.captchaCode(signer.phone) != null);
        ((EditText) check.findViewById(R.id.etContent)).setText(signer.password);
        ((EditText) check.findViewById(R.id.etCaptchaCode)).setText(backend.captchaCode(signer.phone));
        // A right password and captcha lead to the reset screen awaited next.
        check.findViewById(R.id.tvYes).performClick();

        CertResetFragment reset = shown(activity, CertResetFragment.class);
        ((EditText) reset.getView().findViewById(R.id.tvPIN)).setText("222222");
        reset.getView().findViewById(R.id.tvDownload).performClick();
        waitForToast("证书下载成功!");
        // Both checks together show the certificate was replaced: 222222 now matches and 111111 no
        // longer does.
        assertTrue(CertHelper.checkPIN(signer.idCardNumber, "222222"));
        assertFalse(CertHelper.checkPIN(signer.idCardNumber, "111111"));
    }

    /** A first certificate asked for without a name is issued under the person's id. */
    @Test
    public void issuesAFirstCertificateWithoutAName() throws Exception {
        Store.UserRecord person = newUser("何无名", "person");
        startMain(person);
        // The name argument is empty, and the check below looks the certificate up by id card
        // number and PIN alone.
        assertTrue(CertHelper.downloadCert(person.idCardNumber, "", person.phone, "111111"));
        assertTrue(CertHelper.checkPIN(person.idCardNumber, "111111"));
    }
}
