/*
 * Implements an X509 trust manager that forwards both certificate checks and the accepted-issuer
 * query to the platform's default X509 trust manager. That default manager is looked up once per
 * instance, when the field initializes. Chains are therefore accepted or rejected exactly as the
 * default trust store decides.
 */
package com.yc.aic.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllCerts implements X509TrustManager {

    // Certificate checks are delegated to the platform's default trust store
    private final X509TrustManager defaultTrustManager = loadDefaultTrustManager();

    /**
     * Passing a null KeyStore makes the factory use the system default store, and the first
     * X509TrustManager it offers is returned. Failure to create the factory, or to find such a
     * manager, becomes an IllegalStateException, so construction fails instead of leaving a null
     * delegate.
     */
    private static X509TrustManager loadDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the delegate propagates to the caller, which rejects the
        // server chain.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
