/*
 * Provides AES/CBC/PKCS5Padding helpers for Base64 text in the network layer. decode is the entry
 * point for response data. When RetrofitUtils.isEncrypt is set, it reads the key and IV from
 * NetConfig and calls decrypt. decrypt Base64-decodes the text and AES-decrypts it using the UTF-8
 * bytes of the key and IV. encrypt returns its input unchanged, mapping null to an empty string.
 */
package com.weltetra.wslib.net

import android.util.Base64
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.StringUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.text.Charsets.UTF_8

object Encrypt {

    const val CipherMode = "AES/CBC/PKCS5Padding"

    fun encrypt(data: String?): String {
        return data ?: ""

    }

    fun decode(data: String): String {
        // Decryption happens only when RetrofitUtils.isEncrypt is true. Otherwise data passes
        // through unchanged.
        return if (RetrofitUtils.isEncrypt) {
            val key = NetConfig.instance?.aesKey() ?: ""
            val iv = NetConfig.instance?.aesIv() ?: ""
            decrypt(data, key, iv)
        } else {
            data
        }
    }


    private fun encryptAES(data: String): String? {
        if (StringUtils.isEmpty(data)) {
            return null
        }
        return EncryptUtils.encryptAES(
            data.toByteArray(UTF_8),
            NetConfig.instance?.aesKey()?.toByteArray(UTF_8) ?: "".toByteArray(UTF_8),
            CipherMode,
            NetConfig.instance?.aesIv()?.toByteArray(UTF_8) ?: "".toByteArray(UTF_8)
        )?.run {
            Base64.encodeToString(this, Base64.NO_WRAP)
        }?.run {
            try {
                URLEncoder.encode(this, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw AssertionError(e)
            }
        }
    }

    fun decrypt(data: String, key: String, iv: String): String {
        // An empty input is returned as it is, without touching the cipher.
        if (StringUtils.isEmpty(data)) {
            return data
        }
        val bs =
            if (data.isNullOrEmpty()) ByteArray(0) else Base64.decode(data, Base64.NO_WRAP)
        // If decryptAES yields null, the !! throws a NullPointerException to the caller, which
        // decode does not catch.
        return String(
            EncryptUtils.decryptAES(
                bs,
                key.toByteArray(UTF_8),
                CipherMode,
                iv.toByteArray(UTF_8)
            )!!,
            UTF_8
        )
    }


}
