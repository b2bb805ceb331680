/*
 * Checks the app-level helpers of WSUtils under Robolectric: fetching and keeping the app info,
 * opening agreement pages, the version check, and handing files or the store page to other apps.
 * Each test resets NetConfig through WslibStandIn.setUp. It then either waits on the main looper
 * for a server answer or reads the intent the shadow application recorded as started. For intents
 * that leave the app, the handles helper registers a viewer activity so the package manager can
 * resolve them.
 */
package com.weltetra.wslib

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import com.weltetra.wslib.WslibStandIn.waitFor
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.ui.AgentwebAct
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppInfoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WslibStandIn.setUp()
    }

    /**
     * Registers one viewer activity with a filter for action plus the default category; the
     * caller's lambda adds schemes or data types.
     */
    private fun handles(action: String, filter: IntentFilter.() -> Unit) {
        val viewer = ComponentName("com.example.viewer", "com.example.viewer.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(viewer)
            addIntentFilterForActivity(viewer, IntentFilter(action).apply {
                // Implicit activity intents only match filters that include CATEGORY_DEFAULT.
                addCategory(Intent.CATEGORY_DEFAULT)
                filter()
            })
        }
    }

    @Test
    fun appInfoFillsNetConfigAndIsKept() {
        var info: JSONObject? = null
        // The answer fills NetConfig's WeChat and one-key ids, checked next.
        WSUtils.getAppInfo(isLoad = true) { info = it }
        waitFor { info != null }
        assertEquals("wx0000000000000000", NetConfig.instance.weChatId())
        assertEquals("onekey-stand-in", NetConfig.instance.onKeyId())
        // Counted after the fetch, to show that the privacy lookup answers from the kept app info
        // without a new getApp call; it also answers synchronously, as privacy is read without
        // waiting.
        val asked = WslibStandIn.calls("aiapi/getApp").size
        var privacy: String? = null
        WSUtils.getPrivacyUrl { privacy = it }
        assertEquals(WslibStandIn.url() + "page/privacy.html", privacy)
        assertEquals(asked, WslibStandIn.calls("aiapi/getApp").size)
    }

    @Test
    fun agreementPagesOpenInTheInAppBrowser() {
        Robolectric.buildActivity(Activity::class.java).setup()
        // Index 0 opens the privacy page, as the title and URL checked below show.
        WSUtils.toWeb(0)
        var started: Intent? = null
        // The start happens asynchronously, so the loop polls; the intent is captured as it
        // arrives because nextStartedActivity removes it from the queue.
        waitFor { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(AgentwebAct::class.java.name, started!!.component!!.className)
        // The page's title and URL travel as a Parcelable WebConfig under the config extra.
        val config = started!!.getParcelableExtra<AgentwebAct.WebConfig>("config")!!
        assertEquals("隐私协议", config.title)
        assertEquals(WslibStandIn.url() + "page/privacy.html", config.url)
    }

    @Test
    fun versionCheckComparesWithTheServersVersion() {
        val answers = mutableListOf<Triple<Boolean, String?, Boolean>>()
        WSUtils.checkVersion { update, version, force -> answers.add(Triple(update, version, force)) }
        waitFor { answers.isNotEmpty() }
        // Only the first answer is checked: no update, version 1.0, not forced.
        assertEquals(Triple(false, "1.0", false), answers[0])
    }

    @Test
    fun filesAreSharedAndOpenedThroughTheFileProvider() {
        val file = File(app.cacheDir, "report.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        handles(Intent.ACTION_SEND) { addDataType("image/png") }
        // The view handler needs the content scheme, because openFile passes a content URI rather
        // than a file path.
        handles(Intent.ACTION_VIEW) { addDataScheme("content"); addDataType("image/png") }

        WSUtils.share(app, file)
        val share = shadowOf(app).nextStartedActivity
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Shared files leave as content URIs under the app's FileProvider authority.
        assertEquals("com.freeclick.yangfan.fileprovider", uri.authority)
        // Reading the URI back through the content resolver shows the provider serves this very
        // file.
        assertEquals(listOf<Byte>(1, 2, 3), app.contentResolver.openInputStream(uri)!!.readBytes().toList())

        WSUtils.openFile(file.path)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // openFile yields the same content URI that share produced.
        assertEquals(uri, open.data)
        // The viewer may read the file it is handed.
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun marketOpensTheAppsPage() {
        handles(Intent.ACTION_VIEW) { addDataScheme("market") }
        WSUtils.openMarket()
        // The store page is opened through a market: URI carrying the package id.
        assertEquals(Uri.parse("market://details?id=com.freeclick.yangfan"), shadowOf(app).nextStartedActivity.data)
    }
}
