package com.weltetra.wslib

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilsTest {
    @Test
    fun aigcTagMarksAnUntaggedPhotoOnceAndLeavesATaggedOneAlone() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "A"); saveAttributes() }
        ImageUtils.imageAIgc(photo, "p1", "maker")
        val tagged = ExifInterface(photo.path).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)!!
        assertTrue(tagged, tagged.startsWith("AIGC{") && tagged.contains("\"ProduceID\":\"p1\""))
        ImageUtils.imageAIgc(photo, "p2", "other")
        assertEquals(tagged, ExifInterface(photo.path).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION))
    }
}
