/*
 * Builds OkHttp multipart file parts and plain-text request bodies for uploads, and every file
 * part goes through part(), which wraps the file as a body with a multipart/form-data media type.
 */
package com.weltetra.wslib.net

import com.blankj.utilcode.util.FileUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

object PartUtils {

    /**
     * 生成上传图片片段
     */
    fun imgPart(file: File): MultipartBody.Part {
        return part("files[]", file)
    }

    fun part(fieldName: String?, file: File): MultipartBody.Part {
        val body = file.asRequestBody("multipart/form-data".toMediaType())
        // A null fieldName falls back to the file name from FileUtils, while the part's filename
        // is always file.name.
        return MultipartBody.Part.createFormData(fieldName ?: FileUtils.getFileName(file.path), file.name, body)
    }

    /**
     * Each path becomes its own part under the same field name, and an empty list yields an empty
     * list.
     */
    fun parts(fileName: String?, files: List<String>): List<MultipartBody.Part> {
        return mutableListOf<MultipartBody.Part>().also {
            files.forEach { file ->
                it.add(part(fileName, File(file)))
            }
        }
    }

    /**
     * 转为RequestBody
     */
    fun String.toRequestBody(): RequestBody {
        return this.toRequestBody("text/plain".toMediaType())
    }

    /**
     * 转为RequestBody
     */
    fun File.toRequestBody(fieldName: String? = null): MultipartBody.Part {
        return part(fieldName ?: FileUtils.getFileName(path), this)
    }
}
