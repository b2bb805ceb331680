/*
 * getSslParams builds a new SSLContext on each call and returns its socket factory together with
 * the trust manager it was built from. This is the pair that OkHttp's sslSocketFactory(factory,
 * trustManager) takes.
 */
package com.garvera.zszmHttp;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up for the OkHttp clients: the platform's default trust store and a socket factory over
 * it.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslParams() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificate
            // authorities.
            factory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Takes the first X509TrustManager. If none is found, an IllegalStateException
            // follows.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers means no client certificate is offered. A null SecureRandom lets the
            // provider use its default.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sslSocketFactory = sslContext.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (Exception e) {
            // Checked exceptions such as NoSuchAlgorithmException are wrapped, so callers need no
            // try/catch, yet any failure still surfaces as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
