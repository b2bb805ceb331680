/*
 * Plugs into Retrofit so that endpoints returning `ResponseWrapper` are converted by
 * `WsResponseConverter`; other return types are left to other converters.
 */
package com.weltetra.wslib.net

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * 默认用于解包外层ResponseWrapper对象
 */
class WsConverterFactory : Converter.Factory() {

    companion object {

        private val INSTANCE: WsConverterFactory = WsConverterFactory()

        /**
         * Returns the same shared instance on every call.
         */
        fun create(): WsConverterFactory {
            return INSTANCE
        }

    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Exact class match. Returning null lets Retrofit try the next converter factory it was
        // given.
        if (type == ResponseWrapper::class.java) {
            return WsResponseConverter.newInstance()
        }
        return null
    }

}
