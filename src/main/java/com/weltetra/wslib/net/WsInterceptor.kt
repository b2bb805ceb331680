/*
 * Logs each HTTP exchange when debug logging is on: the request line, headers and body, then the
 * response, framed by start and end timestamps. The request is sent through chain.proceed first.
 * The response body is then read from a clone of its buffered source, so the same Response, still
 * unread, is handed back to the caller. When RetrofitUtils.isEncrypt is set, the response is
 * parsed as JSON and its code, msg and data are logged. Any exception thrown while logging is
 * reported at warn level and does not replace the response.
 */
package com.weltetra.wslib.net

import com.weltetra.wslib.net.JUtils.getJNum
import com.weltetra.wslib.net.JUtils.getJStr
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale

class WsInterceptor : Interceptor {


    /**
     * Builds the text logged as the request body. For a multipart body, each part gives one line
     * made of its header values, with "form-data; " removed and the headers joined by "--", so
     * file content is never read. Any other body is written into a Buffer and decoded with its
     * declared charset, or UTF-8 if it declares none. A null body yields an empty string.
     */
    private fun getRequestParams(request: Request): String {
        val builder = StringBuilder()
        try {
            val body = request.body
            if (body is MultipartBody) {
                builder.append("files:\n")
                if (body.parts.isEmpty()) builder.append("null") else {
                    for (part in body.parts) {
                        val value =
                            part.headers!!.toMultimap().mapValues { it.value.joinToString(", ") }
                                .values
                        builder.append(
                            value.map { s -> s.replace("form-data; ", "") }.joinToString("--")
                        )
                        builder.append("\n")
                    }
                }
            } else if (body != null) {
                val requestBuffer = Buffer()
                body.writeTo(requestBuffer)
                val charset =
                    body.contentType()?.charset(Charset.forName("UTF-8")) ?: Charset.forName("UTF-8")
                builder.append(requestBuffer.readString(charset))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder.toString()
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.method.lowercase(Locale.getDefault()).trim()
        val url = request.url
        // The timestamp is taken before proceed, so the start line shows when the request went out
        // rather than when the reply arrived.
        val format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        val proceed = chain.proceed(request)
        // Requests whose URL contains initVisitLog, the path Api.logs posts to, are never logged.
        if (!Logs.getDebug() || url.toString().contains("initVisitLog")) return proceed
        try {
            val responseBody = proceed.body
            val source = responseBody!!.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer
            val charset = Charset.forName("UTF-8")
            // Reading a clone leaves the buffered bytes in place for whoever consumes the returned
            // Response. The response is decoded as UTF-8 whatever its content type says.
            val responseData = buffer.clone().readString(charset)
            Logs.i(
                "Http",
                "┌----------------------------------------start-" + format + "--------------------------------------------------┐"
            )
            Logs.i("Http", "$method url:$url")
            Logs.i("Http", "header:" + request.headers)
            Logs.i("Http", "body:" + getRequestParams(request))
            Logs.i(
                "Http",
                "-------------------------------------------------------------------------------------------------------------------------------"
            )
            // Only data that is not a JSON object goes through Encrypt.decode, and only when
            // the data is not empty.
            if (RetrofitUtils.isEncrypt) {
                // JSONObject throws on a body that is not a JSON object. That jumps to the catch
                // after the start, header and body lines have already been logged.
                val jsonObject = JSONObject(responseData)
                val code: Int = getJNum(jsonObject, "code")
                val msg: String = getJStr(jsonObject, "msg")
                var data = getJStr(jsonObject, "data")
                if (!StringUtils.isEmpty(data) && !data.startsWith("{")) {
                    data = Encrypt.decode(data)
                }
                Logs.i("Http", "code:$code msg:$msg data:$data")
            } else {
                Logs.i("Http", "data:${responseData}")
            }
            Logs.i(
                "Http",
                "└----------------------------------------end-" + TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    Date(System.currentTimeMillis())
                ) + "--------------------------------------------------┘"
            )
        } catch (e: Exception) {
            // On failure only the method, the URL and the error text are logged, and the response
            // is still returned untouched below.
            Logs.w("Http", "$method url:$url")
            Logs.w("Http", e.localizedMessage.toString())
        }
        return proceed
    }
}
