/*
 * Supplies the TLS set-up for an HTTP client: the socket factory and the trust manager come from
 * one HttpsUtils parameter set, and the hostname verifier is the platform's default one.
 */
package com.weltetra.wslib.net

import com.garvera.zszmHttp.HttpsUtils
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager

/**
 * The TLS set-up of the wslib client, the same as the garvera client's (HttpsUtils): the
 * platform's trusted certificates and host check.
 */
object SSLSocketClient {
    /**
     * This is built once, on the first getter call, so the factory and the trust manager always
     * come from the same set.
     */
    private val params by lazy { HttpsUtils.getSslParams() }

    fun getSSLSocketFactory(): SSLSocketFactory = params.sslSocketFactory

    fun getTrustManager(): Array<TrustManager> = arrayOf(params.trustManager)

    fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
