/*
 * Covers smaller wslib helpers with Robolectric: the EXIF tag ImageUtils writes into photos,
 * WRouter's rule for repeated registrations, the listener LocationUtils registers, and the
 * GeocodeCallback error path. NATIVE graphics mode lets Bitmap.compress write a real JPEG that
 * ExifInterface can then read and rewrite.
 */
package com.weltetra.wslib

import android.Manifest
import android.graphics.Bitmap
import android.location.Address
import android.location.LocationListener
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.exifinterface.media.ExifInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UtilsTest {
    @Test
    fun aigcTagMarksAnUntaggedPhotoOnceAndLeavesATaggedOneAlone() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The photo starts with a description that is not an AIGC tag, so the first call must
        // replace it.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, "A"); saveAttributes() }
        ImageUtils.imageAIgc(photo, "p1", "maker")
        val tagged = ExifInterface(photo.path).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)!!
        // The tag is AIGC followed by a JSON object holding the given ProduceID; the message
        // argument prints the tag if the check fails.
        assertTrue(tagged, tagged.startsWith("AIGC{") && tagged.contains("\"ProduceID\":\"p1\""))
        ImageUtils.imageAIgc(photo, "p2", "other")
        // A second call with other ids leaves the existing tag as it was.
        assertEquals(tagged, ExifInterface(photo.path).getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION))
    }

    @Router(path = "/utils/page")
    class PlainPage : Fragment()

    @Router(path = "/utils/page", tag = "t")
    class TaggedPage : Fragment()

    /**
     * Shares both path and tag with TaggedPage, so the router's handling of a repeated pair can be
     * seen.
     */
    @Router(path = "/utils/page", tag = "t")
    class OtherTaggedPage : Fragment()

    @Test
    fun routerKeepsTheFirstClassOfEachPathAndTag() {
        WRouter.register(PlainPage::class.java)
        WRouter.register(TaggedPage::class.java)
        WRouter.register(OtherTaggedPage::class.java)
        /**
         * Lookups with and without tag t find different classes, and for the repeated pair the
         * first registered class wins.
         */
        assertTrue(WRouter.with("/utils/page").getFragment() is PlainPage)
        assertTrue(WRouter.with("/utils/page").tag("t").getFragment() is TaggedPage)
    }

    @Test
    fun aLocationRequestWithNoFixYetCanBeRemoved() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted before start registers with the GPS provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)!!
        // start returns the object it registered, which the caller later hands to removeUpdates.
        val request = LocationUtils.start(LocationListener { })
        assertEquals(listOf(request), shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER))
        manager.removeUpdates(request)
        assertTrue(shadowOf(manager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }

    @Test
    fun aFailedGeocodeAnswersWithNoAddress() {
        val answers = mutableListOf<Address?>()
        // An error yields exactly one callback, with a null address.
        GeocodeCallback { address: Address? -> answers.add(address) }.onError("no network")
        assertEquals(listOf<Address?>(null), answers)
    }
}
