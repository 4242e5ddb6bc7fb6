package com.yc.aic.helper;

import android.util.Base64;

import com.yc.aic.AppTestBase;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The certificate SDK as the app calls it through CertHelper, against the CA and native stand-ins:
 * download, PIN check, raw sign, and delete.
 */
public class CertHelperTest extends AppTestBase {

    @Test
    public void downloadedCertificateSignsUnderItsPinUntilDeleted() throws Exception {
        CertHelper.init(RuntimeEnvironment.getApplication());
        String idCard = "110105198501010016";
        assertTrue(CertHelper.downloadCert(idCard, "王证书", "246810", "246810"));
        assertTrue(CertHelper.checkCertExist(idCard));

        assertTrue(CertHelper.checkPIN(idCard, "246810"));
        assertFalse(CertHelper.checkPIN(idCard, "135790"));

        String signature = CertHelper.rawSign("attach-0001", idCard, "246810");
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509", new BouncyCastleProvider())
                .generateCertificate(new ByteArrayInputStream(Base64.decode(CertHelper.getCertBase64(idCard), Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SM3withSM2", new BouncyCastleProvider());
        verifier.initVerify(certificate.getPublicKey());
        verifier.update("attach-0001".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.decode(signature, Base64.DEFAULT)));
        assertNull(CertHelper.rawSign("attach-0001", idCard, "135790"));

        assertTrue(CertHelper.deleteCert(idCard));
        assertFalse(CertHelper.checkCertExist(idCard));
    }
}
