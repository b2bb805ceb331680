/*
 * Receives a downloaded ResponseBody, writes it to the given file off the main thread, and reports
 * progress and the outcome to subclass hooks on the Android main thread. onNext starts an inner
 * Observable on the io scheduler. Its streamToFile emits DownloadProgress items: action 0 for
 * progress, then one action 1 item when the stream ends. The inner observer routes these to
 * onRequestProgress, onResponse(file) or onException. Failures before the body arrives reach
 * onError, which maps them to an ExceptionReason the same way DefaultObserver does.
 */
package com.weltetra.wslib.net

import com.google.gson.JsonParseException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import okhttp3.ResponseBody
import org.json.JSONException
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

abstract class DownloadObserver(val file: File) : Observer<ResponseBody> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: ResponseBody) {
        Observable.create(ObservableOnSubscribe<DownloadProgress> { emitter ->
            streamToFile(t, this, emitter)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<DownloadProgress> {
            // Set once a final item arrives, so a later error does not report a second outcome
            // after onResponse or onException has run.
            var isSuccess: Boolean = false //是否进行过回调
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: DownloadProgress) {
                if (t.action == 0) {
                    onRequestProgress(t.bytesWritten, t.contentLength, t.done)
                } else {
                    isSuccess = true
                    // A final item counts as success only when its action is 1 and the target file
                    // exists; anything else is reported as PARSE_ERROR.
                    if (t.action == 1 && file.exists()) {
                        onResponse(file)
                    } else {
                        onException(ExceptionReason.PARSE_ERROR)
                    }
                }
            }

            // Failures while writing the file, such as an IOException from the stream, end here
            // and are reported as PARSE_ERROR.
            override fun onError(e: Throwable) {
                if (!isSuccess) {
                    onException(ExceptionReason.PARSE_ERROR)
                }
            }

            override fun onComplete() {

            }
        })
    }

    abstract fun onResponse(file: File)

    open fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {

    }

    data class DownloadProgress(
        val action: Int,
        val file: File?,
        val bytesWritten: Long,
        val contentLength: Long,
        val done: Boolean
    )

    override fun onError(e: Throwable) {
        if (e is HttpException) {     //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK)
        } else if (e is ConnectException || e is UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR)
        } else if (e is InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT)
        } else if (e is JsonParseException
            || e is JSONException
            || e is ParseException
        ) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR)
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR)
        }
    }

    open fun onException(reason: ExceptionReason) {

    }

    override fun onComplete() {

    }

    companion object {
        /**
         * Copies the body in 4096-byte chunks and emits the cumulative byte count after each
         * write. For a 10000-byte body the progress values are 0, 4096, 8192 and 10000.
         * contentLength comes from the body and is -1 when the length is unknown.
         */
        private fun streamToFile(
            body: ResponseBody,
            observer: DownloadObserver,
            emitter: ObservableEmitter<DownloadProgress>
        ) {
            val contentLength = body.contentLength()
            val inputStream = body.byteStream()
            val fileOutputStream = FileOutputStream(observer.file)
            val data = ByteArray(4096)
            var count: Int
            var progress = 0L
            emitter.onNext(DownloadProgress(0, null, progress, contentLength, false))
            do {
                count = inputStream.read(data)
                // read returns -1 at the end of the stream, which is the only way out of the loop.
                if (count == -1) break
                fileOutputStream.write(data, 0, count)
                progress += count.toLong()
                emitter.onNext(DownloadProgress(0, null, progress, contentLength, false))
            } while (true)
            emitter.onNext(
                DownloadProgress(
                    1,
                    observer.file,
                    inputStream.available().toLong(),
                    contentLength,
                    true
                )
            )
            emitter.onComplete()
            fileOutputStream.close()
            inputStream.close()
        }
    }
}
