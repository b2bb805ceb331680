/*
 * Turns a Retrofit response body into a ResponseWrapper by parsing it as JSON and copying code,
 * msg and data, with success true only for code 0 or 200. When the JSON-derived data text has no
 * "{", the string form of data is decrypted with the AES key and IV from NetConfig, falling back
 * to empty strings. A failed decryption is logged and leaves data as it was. A body that is not a
 * JSON object makes convert throw. The optional responseConverterHandle then receives the raw body
 * and the filled wrapper.
 */
package com.weltetra.wslib.net

import com.weltetra.wslib.net.JUtils.getJJson
import com.weltetra.wslib.net.JUtils.getJNum
import com.weltetra.wslib.net.JUtils.getJStr
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class WsResponseConverter : Converter<ResponseBody, ResponseWrapper> {
    companion object {
        var instance: WsResponseConverter? = null
        /**
         * Creates the shared instance on the first call and returns that same one afterwards.
         */
        fun newInstance(): WsResponseConverter {
            if (instance == null) {
                instance = WsResponseConverter()
            }
            return instance!!
        }

        var responseConverterHandle: ((rawBody: String, r: ResponseWrapper) -> Unit)? = null
    }

    override fun convert(value: ResponseBody): ResponseWrapper {
        val r = ResponseWrapper()
        val deData = value.string()
        r.responseData = deData
        val response = JSONObject(deData)
        r.code = getJNum(response, "code")
        r.msg = getJStr(response, "msg")
        r.data = getJJson(response, "data")?.toString() ?: ""
        r.success = r.code == 0 || r.code == 200
        try {
            // data that is not a JSON object is encrypted
            if (!r.data.contains("{"))
                r.data = Encrypt.decrypt(
                    getJStr(response, "data"),
                    NetConfig.instance?.aesKey() ?: "",
                    NetConfig.instance?.aesIv() ?: ""
                )
        } catch (e: Exception) {
            Logs.w("Http", "decrypt err:${e.message}")
        }
        responseConverterHandle?.invoke(deData, r)
        return r
    }
}
