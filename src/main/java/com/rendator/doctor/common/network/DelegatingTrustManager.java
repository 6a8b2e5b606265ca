/*
 * Wraps the platform's default X509 trust manager and forwards every client check, server check
 * and accepted-issuer query to it unchanged.
 */
package com.rendator.doctor.common.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificates against the system's trusted certificate authorities
class DelegatingTrustManager implements X509TrustManager {
    final CustomSslSocketFactory owner;
    /**
     * Set once in the constructor and never null afterwards, since construction fails when no X509
     * manager is found.
     */
    private final X509TrustManager defaultTrustManager;

    DelegatingTrustManager(CustomSslSocketFactory owner)
            throws NoSuchAlgorithmException, KeyStoreException {
        this.owner = owner;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Takes the first X509TrustManager the factory returns and ignores any others.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        defaultTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        defaultTrustManager.checkClientTrusted(arg0, arg1);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] arg0, String arg1)
            throws CertificateException {
        // Throws CertificateException when the chain fails the default manager's validation, which
        // aborts the TLS handshake.
        defaultTrustManager.checkServerTrusted(arg0, arg1);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }

}
