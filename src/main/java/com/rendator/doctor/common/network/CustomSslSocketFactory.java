/*
 * TLS socket factory for the Apache HTTP client. It keeps the base class's interface but creates
 * every socket from its own TLS SSLContext. That context's single trust manager is a
 * DelegatingTrustManager, so certificate checks on these sockets go through it. Layered sockets
 * also get a host name check against the base class's verifier.
 */
package com.rendator.doctor.common.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSslSocketFactory extends SSLSocketFactory {
    /**
     * Field initializers run after super(truststore) returns. A missing TLS implementation
     * surfaces as the constructor's NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public CustomSslSocketFactory(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        TrustManager tm = new DelegatingTrustManager(this);
        // Null key managers mean no client certificate is offered. A null SecureRandom makes JSSE
        // use its default source.
        sslContext.init(null, new TrustManager[]{tm}, null);
    }

    @Override
    public Socket createSocket() throws IOException {
        // Creates an unconnected TLS socket from sslContext.
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // Layered sockets bypass the base class, so the host name is checked here
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }
}
