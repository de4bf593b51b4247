/*
 * Supplies TLS sockets for the Apache HTTP client. Both socket-creating overrides skip the
 * superclass and use a private TLS context, set up in the constructor with the platform's default
 * keys, trust and randomness.
 */
package com.flurry.android;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

final class q extends SSLSocketFactory {
    private SSLContext a = SSLContext.getInstance("TLS");

    public q(KeyStore truststore) throws KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super(truststore);
        // The context must be initialised before createSocket runs; passing null for all three
        // arguments makes it use the installed default providers.
        a.init(null, null, null);
    }
    
    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        // Wraps a socket that is already connected; autoClose decides whether closing the TLS
        // socket also closes the one beneath it.
        return a.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return a.getSocketFactory().createSocket();
    }
}
