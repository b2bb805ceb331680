/*
 * An OkHttp interceptor that rebuilds each request from its builder before passing it on.
 */
package com.weltetra.wslib.net

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the login (or visitor) token to each request. A request marked with the header "host:json"
 * loses that header and has its form fields sent as a JSON body with the app's common fields.
 */
class HostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val token = NetConfig.getInstance()?.token()
        // With no NetConfig instance or an empty token, no token header is added.
        if (!token.isNullOrEmpty()) builder.header("token", token)
        if (request.header("host") == "json") {
            builder.removeHeader("host")
            val params = mutableMapOf<String, Any>()
            (request.body as? FormBody)?.let { form ->
                for (i in 0 until form.size) params[form.name(i)] = form.value(i)
            }
            // A body that is not a FormBody yields an empty map; repeated field names keep the
            // last value.
            builder.method(request.method, RetrofitUtils.json(params))
        }
        return chain.proceed(builder.build())
    }
}
