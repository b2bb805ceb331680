/*
 * Turns an image file into a NinePatchDrawable even when its bitmap carries no nine-patch chunk.
 * getNineDrawable keeps a valid decoded chunk; otherwise centerChunk writes one that stretches
 * only the centre pixel column and row, with given or default paddings. deserialize then reads the
 * chunk back so its paddings reach the drawable.
 */
package com.weltetra.wslib.widget.helper

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.SizeUtils
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 取自 [android.graphics.NinePatch]   用于处理正常bitmap当作自定义ninePatch使用 <br>
 * 发现安卓自定义一个asset 不带9的png 时 getNinePatchChunk是返回null的
 */
class NinePatchChunk {
    val paddings = Rect()
    /**
     * Only deserialize fills these lateinit arrays; reading them on an instance it did not build
     * throws.
     */
    private lateinit var mDivX: IntArray
    private lateinit var mDivY: IntArray
    private lateinit var mColor: IntArray

    companion object {
        const val NO_COLOR = 0x00000001
        const val TRANSPARENT_COLOR = 0x00000000
        /**
         * Writes the layout deserialize reads: 4 count bytes, two skipped ints, four padding ints,
         * one skipped int, then divs and colours, so 4 + 7*4 + 4*4 + 9*4 = 84 bytes. A 100 x 60
         * bitmap gives divs 50, 51 and 30, 31.
         */
        private fun centerChunk(bitmap: Bitmap, padding: Array<Int>): ByteArray {
            val xDivs = intArrayOf(bitmap.width / 2, bitmap.width / 2 + 1)
            val yDivs = intArrayOf(bitmap.height / 2, bitmap.height / 2 + 1)
            val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
            buffer.put(0x1.toByte()) // was translated
            // deserialize reads these counts back as the sizes of mDivX, mDivY and mColor: 2 x
            // divs, 2 y divs and the 9 colours written below.
            buffer.put(2.toByte())
            buffer.put(2.toByte())
            buffer.put(9.toByte())
            buffer.putInt(0)
            buffer.putInt(0)
            // Padding goes in the order left, right, top, bottom, which is how deserialize stores
            // it into paddings.
            buffer.putInt(padding[0])
            buffer.putInt(padding[1])
            buffer.putInt(padding[2])
            buffer.putInt(padding[3])
            buffer.putInt(0)
            buffer.putInt(xDivs[0])
            buffer.putInt(xDivs[1])
            buffer.putInt(yDivs[0])
            buffer.putInt(yDivs[1])
            // no color divs
            for (i in 0..8) {
                buffer.putInt(NO_COLOR)
            }
            return buffer.array()
        }

        private fun checkDivCount(length: Int) {
            // Divs come in start/end pairs, so an empty or odd count is rejected.
            if (length == 0 || length and 0x01 != 0) {
                throw RuntimeException("invalid nine-patch: $length")
            }
        }

        /**
         * Each read moves the buffer's position on, so the call order in deserialize must match
         * the stored order.
         */
        private fun readIntArray(data: IntArray, buffer: ByteBuffer) {
            val N = data.size
            for (i in 0 until N) {
                data[i] = buffer.getInt()
            }
        }

        fun deserialize(data: ByteArray): NinePatchChunk? {
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
            // A first byte of 0 gives null without reading further.
            if (buffer.get().toInt() == 0) {
                return null
            }
            val chunk = NinePatchChunk()
            chunk.mDivX = IntArray(buffer.get().toInt())
            chunk.mDivY = IntArray(buffer.get().toInt())
            chunk.mColor = IntArray(buffer.get().toInt())
            checkDivCount(chunk.mDivX.size)
            checkDivCount(chunk.mDivY.size)

            // skip 8 bytes
            buffer.getInt()
            buffer.getInt()
            chunk.paddings.left = buffer.getInt()
            chunk.paddings.right = buffer.getInt()
            chunk.paddings.top = buffer.getInt()
            chunk.paddings.bottom = buffer.getInt()
            buffer.getInt() // skip 4 bytes
            readIntArray(chunk.mDivX, buffer)
            readIntArray(chunk.mDivY, buffer)
            readIntArray(chunk.mColor, buffer)
            return chunk
        }

        fun getNineDrawable(file: File?, padding: Array<Int>? = null): Drawable? {
            return if (file == null || !file.exists()) null else {
                val filePath = file.absolutePath
                // Removes every ".9" in the path, e.g. /a/bubble.9.png becomes /a/bubble.png,
                // whose file name is given to the drawable.
                val afterPath = filePath.replace(".9", "")
                val bitmap = BitmapFactory.decodeFile(filePath) ?: return null
                val decodeChunk = bitmap.ninePatchChunk
                var chunk = decodeChunk
                // A missing chunk and one that isNinePatchChunk rejects are both replaced; a valid
                // chunk is kept with its own padding.
                if (decodeChunk == null || !NinePatch.isNinePatchChunk(decodeChunk)) {
                    if (padding == null) {
                        // The defaults are 12 dp left and right and 10 dp top and bottom.
                        chunk =
                            centerChunk(
                                bitmap,
                                arrayOf(SizeUtils.dp2px(12f), SizeUtils.dp2px(12f), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
                            )
                    } else {
                        chunk = centerChunk(bitmap, padding)
                    }
                }
                val res: Resources = Utils.getApp().resources
                // chunk cannot be null here, since a null one was replaced above.
                val chunkPaddings = deserialize(chunk!!)?.paddings
                NinePatchDrawable(
                    res,
                    bitmap,
                    chunk, chunkPaddings, FileUtils.getFileName(afterPath)
                )
            }
        }
    }
}
