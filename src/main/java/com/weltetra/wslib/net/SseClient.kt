/*
 * Opens an HTTP connection that asks for `text/event-stream` and optionally sends a UTF-8 body. It
 * then either hands back a line reader (`connect`) or streams the response to an
 * `EventSourceListener` from an `AsyncTask` (`get`/`RequestTask`). In `RequestTask`,
 * `doInBackground` does the network work and calls `onOpen`, `onEvent` and a non-200 `onFailure`
 * on the background thread. It also keeps any thrown exception, so `onPostExecute` can finish on
 * the main thread with either `onFailure` or `onClosed`.
 */
package com.weltetra.wslib.net

import android.os.AsyncTask
import com.blankj.utilcode.util.StringUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object SseClient {

    /**
     * The caller's headers are applied after the defaults, so a `Content-Type` or `Accept` entry
     * in `header` replaces the default value.
     */
    private fun createConnection(
        url: String,
        header: Map<String, String>?,
        method: String,
    ): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = 30000 // 30秒连接超时
        connection.readTimeout = 0 // 0表示无限制，因为SSE可能长时间保持连接
        connection.setRequestProperty(
            "Content-Type",
            "application/json; charset=utf-8"
        ) // 如果需要发送JSON
        connection.setRequestProperty("Accept", "text/event-stream")

        header?.forEach {
            connection.setRequestProperty(it.key, it.value)
        }
        return connection
    }


    /**
     * Returns the reader over the raw response body; closing it is left to the caller. Any status
     * other than 200 disconnects and throws an `IOException` carrying the server's response
     * message.
     */
    suspend fun connect(
        url: String,
        requestBody: String? = null,
        header: Map<String, String>? = null,
        method: String = "POST",
    ): BufferedReader {
        val connection = createConnection(url, header, method)
        // `StringUtils.isEmpty` treats both null and "" as empty, so no output stream is opened
        // and `doOutput` stays false when there is no body.
        if (!StringUtils.isEmpty(requestBody)) {
            connection.doOutput = true // 表明我们要发送数据
            val os: OutputStream = connection.outputStream
            os.write(requestBody!!.toByteArray(Charsets.UTF_8))
            os.flush()
            os.close()
        }

        val responseCode = connection.responseCode
        if (responseCode != HttpURLConnection.HTTP_OK) {
            connection.disconnect()
            throw IOException(connection.responseMessage)
        }

        val inputStream: InputStream = connection.inputStream
        return BufferedReader(InputStreamReader(inputStream))
    }

    /**
     * Each call builds a new `RequestTask` and executes it once; results arrive only through
     * `listener`.
     */
    fun get(
        url: String,
        requestBody: String? = null,
        header: Map<String, String>? = null,
        method: String = "POST",
        listener: SseClient.EventSourceListener,
    ) {
        RequestTask(
            url,
            requestBody,
            header,
            method,
            listener
        ).execute()
    }

    /**
     * Every callback defaults to a no-op, so a subclass overrides only the ones it needs.
     */
    abstract class EventSourceListener {
        /**
         * 消息事件回调
         *
         * @param data      消息内容
         */
        open fun onEvent(task: RequestTask, data: String) {}

        open fun onOpen(task: RequestTask) {}

        open fun onClosed(task: RequestTask) {}

        open fun onFailure(task: RequestTask, t: Throwable?) {}
    }

    class RequestTask(
        val url: String,
        val requestBody: String?,
        val header: Map<String, String>? = null,
        val method: String = "POST",
        val listener: SseClient.EventSourceListener,
    ) : AsyncTask<Void, Void, String?>() {
        /**
         * Set on the background thread in `doInBackground` and read afterwards in `onPostExecute`.
         */
        private var exception: Exception? = null

        private fun connection() {
            val connection = createConnection()
            if (!StringUtils.isEmpty(requestBody)) {
                connection.doOutput = true // 表明我们要发送数据
                val os: OutputStream = connection.outputStream
                os.write(requestBody!!.toByteArray(Charsets.UTF_8))
                os.flush()
                os.close()
            }
            // Fires after the body is sent but before the status is known, so it is also called
            // for requests the server then rejects.
            listener.onOpen(this)
            val responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.use { processSseStream(it) }
            } else {
                // The error body text, or "" when there is none, becomes the message. No exception
                // is thrown here, so `onPostExecute` still calls `onClosed` after this failure.
                listener.onFailure(
                    this,
                    Exception(connection.errorStream?.bufferedReader().use { it?.readText() } ?: "")
                )
            }
        }

        private fun createConnection(): HttpURLConnection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 30000 // 30秒连接超时
            connection.readTimeout = 0 // 0表示无限制，因为SSE可能长时间保持连接
            connection.setRequestProperty(
                "Content-Type",
                "application/json; charset=utf-8"
            ) // 如果需要发送JSON
            connection.setRequestProperty("Accept", "text/event-stream")

            header?.forEach {
                connection.setRequestProperty(it.key, it.value)
            }
            return connection
        }

        /**
         * Lines are passed on raw, with any `data:` prefix intact. For example, the stream "data:
         * a", "", "data: b" yields two `onEvent` calls, "data: a" and "data: b", because blank
         * separator lines are skipped.
         */
        private fun processSseStream(inputStream: InputStream) {
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (reader.readLine()
                    .also { line = it } != null
            ) {
                if (line!!.isEmpty()) continue
                listener.onEvent(this, line!!)
            }
        }

        /**
         * Any exception from connecting, writing or reading is stored instead of thrown, so the
         * task always completes normally.
         */
        override fun doInBackground(vararg voids: Void?): String? {
            try {
                connection()
            } catch (e: Exception) {
                exception = e
            }
            return null
        }

        /**
         * Runs on the main thread after the stream ends or an exception is stored. Exactly one of
         * `onFailure` or `onClosed` is called here.
         */
        override fun onPostExecute(result: String?) {
            val e = exception
            if (e != null) {
                listener.onFailure(this, e)
            }else{
                listener.onClosed(this)
            }
        }
    }

}
