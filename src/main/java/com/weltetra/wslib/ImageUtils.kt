/*
 * Image helpers for three jobs. compressBase64 turns an image file path into a JPEG data URI: it
 * crops images stretched beyond 1:3 or 3:1 and lowers JPEG quality until the output fits a byte
 * limit. imageAIgc writes an AIGC JSON label into the EXIF image description, unless one is
 * already present. imageToBitmap decodes a file and applies its EXIF rotation. Failures are logged
 * or ignored: compressBase64 and imageToBitmap return null, and imageAIgc leaves the file as it
 * was.
 */
package com.weltetra.wslib

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import android.util.Log
import androidx.collection.ArrayMap
import androidx.exifinterface.media.ExifInterface
import com.weltetra.wslib.net.JUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object ImageUtils {

    /**
     * 图片转Base64
     */
    fun String.compressBase64(max: Int = 10 * 1024 * 1024): String? {
        return try {
            //1.读取原图
            var bitmap = BitmapFactory.decodeFile(this)
            if (bitmap == null) {
                Log.e("imageToBase64", "图片无法读取")
                return null
            }

            val orgWidth = bitmap.width
            val orgHeight = bitmap.height

            if (orgWidth <= 14 || orgHeight <= 14) {
                Log.e("imageToBase64", "图片宽高必须 > 14px")
                return null
            }

            /**
             * 2.图片拉伸超过 1:3 或 3:1的裁切
             * 2-1 宽高比不超过 1/3, 以宽度为基准裁切高度
             * 2-2 宽高比不小于 3, 以高度为基准裁切宽度
             */
            val orgRatio: Double = orgWidth / orgHeight.toDouble()
            // Cropping keeps the middle band. For example, 100×600 has a ratio of 0.167, so it
            // keeps 100×300 starting at row (600−300)/2 = 150. Exactly 1:3 (100×300) also enters
            // this branch, but the crop is the whole image.
            if (orgRatio <= 1.0 / 3.0) {
                val width = (3 * orgWidth)
                bitmap = Bitmap.createBitmap(bitmap, 0, (orgHeight - width) / 2, orgWidth, width)
            } else if (orgRatio >= 3.0) {
                // For example, 900×200 has a ratio of 4.5, so it keeps 600×200 starting at column
                // (900−600)/2 = 150.
                val height = (3 * orgHeight)
                bitmap = Bitmap.createBitmap(bitmap, (orgWidth - height) / 2, 0, height, orgHeight)
            }

            //3.图片大小超过 max 时压缩
            val stream = ByteArrayOutputStream()
            var options = 100

            bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream)
            // Quality steps down through 100, 90, … 10 and stops at 10 even if the output is still
            // larger than max, so the result can exceed the limit.
            while (stream.size() > max && options > 10) {
                // 每次都减少10
                stream.reset()
                options -= 10
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, stream)
            }
            // 生成byte数组
            // 使用base64编码
            return "data:image/jpeg;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 在图片Exif描述中写入AIGC标识
     */
    fun imageAIgc(file: File, produceID: String, producer: String) {
        // Only IOException is swallowed; any other exception reaches the caller.
        try {
            val ei = ExifInterface(file.absolutePath)
            val desc = ei.getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)
            // The test is a substring match, so any existing description containing "AIGC"
            // prevents stamping the file twice.
            if (desc != null && desc.contains("AIGC")) return
            val map = ArrayMap<String, Any>()
            map["Label"] = 1
            map["ContentProducer"] = producer
            map["ProduceID"] = produceID
            map["ReservedCode1"] = ""
            map["ContentPropagator"] = producer
            map["PropagateID"] = produceID
            map["ReservedCode2"] = ""
            // The stored description is the literal prefix "AIGC" followed directly by the Gson
            // JSON of the map.
            ei.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "AIGC${JUtils.GSON().toJson(map)}")
            // The tags are written back into the same file, in place.
            ei.saveAttributes()
        } catch (e: IOException) {

        }
    }

    /**
     * 读取文件中图片的方向，并按方向旋转图片
     */
    fun imageToBitmap(file: File): Bitmap? {
        return try {
            val ei = ExifInterface(file.absolutePath)
            // A missing orientation tag reads as UNDEFINED and falls to the else branch. Mirrored
            // and transposed orientations also land there and are not corrected.
            val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            val mat = Matrix()
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    mat.postRotate(90f)
                    val bmp = BitmapFactory.decodeFile(file.absolutePath)
                    // A 90° rotation swaps the dimensions, so 4000×3000 becomes 3000×4000. The
                    // decoded source is recycled because the rotated copy is a separate bitmap.
                    val retbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mat, true)
                    bmp.recycle()
                    retbmp
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    mat.postRotate(180f)
                    val bmp = BitmapFactory.decodeFile(file.absolutePath)
                    val retbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mat, true)
                    bmp.recycle()
                    retbmp
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    mat.postRotate(270f)
                    val bmp = BitmapFactory.decodeFile(file.absolutePath)
                    val retbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, mat, true)
                    bmp.recycle()
                    retbmp
                }
                /**读取文件
                 * 当没有Orientation这个字段或者这个字段的数值无法解析时，直接使用BitmapFactory.decodeFile
                 */
                else -> BitmapFactory.decodeFile(file.absolutePath)
            }
        } catch (ex: Exception) {
            // If decodeFile returns null in a rotation branch, reading bmp.width throws, and the
            // exception is caught here, giving null.
            ex.printStackTrace()
            null
        }
    }

}
