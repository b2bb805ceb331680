/*
 * Tests the network layer: uploads, downloads, SSE streams, map-based get and post, the logout
 * code, log posts, MMKVUtils reads and BaseRepository paging. Server-backed tests start a request
 * whose answer comes back on the main looper and wait on a flag with waitFor. They then check
 * either the bytes fetched back from the server's file URL or the parameters the server recorded
 * for the call. The store and paging tests run synchronously with no server.
 */
package com.weltetra.wslib.net

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.weltetra.wslib.LoginUtils
import com.weltetra.wslib.PicSelector
import com.weltetra.wslib.WslibStandIn
import com.weltetra.wslib.WslibStandIn.waitFor
import com.weltetra.wslib.net.api.Api
import com.weltetra.wslib.net.model.BNoRepViewModel
import com.weltetra.wslib.net.model.BaseRepository
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private val server get() = WslibStandIn.server

    @Before
    fun setUp() {
        WslibStandIn.setUp()
    }

    private fun tempFile(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name)

    @Test
    fun uploadGivesTheFilesUrl() {
        val bytes = ByteArray(3000) { (it % 251).toByte() }
        val file = tempFile("shot.png").apply { writeBytes(bytes) }
        val model = BNoRepViewModel()
        var url: String? = null
        model.uploadImg(file.path) { url = it }
        waitFor { url != null }
        // The answer is a URL under the server's files/ path.
        assertTrue(url!!.startsWith(WslibStandIn.url() + "files/"))
        assertTrue(model.response.value!!.success)
        // Fetching the returned URL and comparing bytes shows the whole file arrived intact.
        assertArrayEquals(bytes, URL(url).readBytes())
    }

    @Test
    fun picSelectorUploadsThePictureAndKeepsItsUrl() {
        val bytes = ByteArray(2000) { (it % 13).toByte() }
        val file = tempFile("pick.jpg").apply { writeBytes(bytes) }
        val selector = PicSelector(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val answers = mutableListOf<String?>()
        selector.upload(file.path) { answers.add(it) }
        waitFor { answers.size == 1 }
        // The URL passed to the callback is also kept in selector.url.
        assertEquals(selector.url, answers[0])
        assertArrayEquals(bytes, URL(answers[0]).readBytes())
        // A picture that can't be read fails the upload: null.
        selector.upload(tempFile("gone.jpg").path) { answers.add(it) }
        waitFor { answers.size == 2 }
        assertNull(answers[1])
    }

    @Test
    fun downloadWritesTheFileWithProgress() {
        val bytes = ByteArray(10_000) { (it * 7).toByte() }
        // putFile serves the bytes and returns their URL.
        val url = server.putFile("big.bin", bytes)
        val out = tempFile("big.bin")
        val progress = mutableListOf<Long>()
        var length = 0L
        var done: File? = null
        RetrofitUtils.api(Api::class.java).download(url).start(object : DownloadObserver(out) {
            // Every progress value is kept, so the test can check it starts at 0, ends at the full
            // 10,000 and never goes down.
            override fun onRequestProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                progress.add(bytesWritten)
                length = contentLength
            }

            override fun onResponse(file: File) {
                done = file
            }
        })
        waitFor { done != null }
        assertArrayEquals(bytes, done!!.readBytes())
        assertEquals(10_000L, length)
        assertEquals(0L, progress.first())
        assertEquals(10_000L, progress.last())
        // A list equal to its sorted copy is non-decreasing.
        assertEquals(progress.sorted(), progress)
    }

    @Test
    fun sseStreamDeliversItsEvents() {
        val events = mutableListOf<String>()
        var closed = false
        // The expected events show one data line per word of the content, followed by a [DONE]
        // line.
        SseClient.get(WslibStandIn.url() + "sse/chat", """{"content":"hello wslib world"}""",
            listener = object : SseClient.EventSourceListener() {
                override fun onEvent(task: SseClient.RequestTask, data: String) {
                    // Adds are synchronized in case events arrive off the test thread.
                    synchronized(events) { events.add(data) }
                }

                override fun onClosed(task: SseClient.RequestTask) {
                    closed = true
                }
            })
        waitFor { closed }
        assertEquals(listOf("data: hello", "data: wslib", "data: world", "data: [DONE]"), events)
    }

    @Test
    fun sseConnectSendsTheCallersMethod() {
        // connect suspends, so runBlocking waits for it; it returns a reader over the stream,
        // which use then closes.
        val reader = runBlocking { SseClient.connect(WslibStandIn.url() + "sse/get?content=hi", method = "GET") }
        assertEquals("data: hi", reader.use { it.readLine() })
        assertEquals("GET", WslibStandIn.calls("sse/get").last().method)
    }

    @Test
    fun mapGetAndPostSendTheirParameters() {
        val api = RetrofitUtils.api(Api::class.java)
        var sent: String? = null
        get(api.post("rest/sendCode", mapOf<String, Any>("phoneNumber" to "13800000000"))) { sent = it }
        var products: String? = null
        get(api.get("product/list", mapOf<String, Any>("productType" to 2, "plateformId" to "android"))) { products = it }
        waitFor { sent != null && products != null }
        assertEquals("13800000000", WslibStandIn.calls("rest/sendCode").last().params.get("phoneNumber").asString)
        val query = WslibStandIn.calls("product/list").last().params
        // The number 2 arrives as the string 2, since query values are text.
        assertEquals("2", query.get("productType").asString)
        assertEquals("android", query.get("plateformId").asString)
        assertTrue(products!!.startsWith("["))
    }

    @Test
    fun loginOutCodeEndsTheLogin() {
        // Setting a token and user id is enough for isLogin before any request; the server does
        // not know this token.
        NetConfig.instance.setTokenAndUserId("expired-token", "1")
        assertTrue(NetConfig.instance.isLogin)
        var answered = false
        get(RetrofitUtils.api(Api::class.java).getUserInfo(), onEnd = { answered = true }) {}
        waitFor { answered }
        assertFalse(NetConfig.instance.isLogin)
        // The request still carried the old token before the logout answer cleared the login.
        assertEquals("expired-token", WslibStandIn.calls("userInfo/getUserInfo").last().token)
    }

    @Test
    fun logsReachTheServerAsJsonWithTheAppsFields() {
        // Counted first because the shared server keeps calls from earlier tests.
        val before = server.calls().size
        LogPost.eventLog("打开主页")
        LogPost.postDevice()
        LogPost.loginLog()
        // Each of the three helpers must add at least one call; each is then found by its path.
        waitFor { server.calls().size >= before + 3 }
        val event = WslibStandIn.calls("userInfo/initVisitLog").last().params
        assertEquals("打开主页", event.get("eventType").asString)
        // appId and channelId match the values NetConfig was built with in WslibStandIn.setUp.
        assertEquals("7", event.get("appId").asString)
        assertEquals("test", event.get("channelId").asString)
        assertTrue(event.get("deviceCode").asString.isNotEmpty())
        assertTrue(WslibStandIn.calls("init/device").last().params.has("deviceModel"))
        assertEquals("1", WslibStandIn.calls("app/userBehavior/initLog").last().params.get("loginStatus").asString)
    }

    @Test
    fun typedReadsGiveWhatWasStored() {
        MMKVUtils.put("count", 5)
        MMKVUtils.put("on", true)
        assertEquals(5, MMKVUtils.get<Int>("count"))
        assertEquals(true, MMKVUtils.get<Boolean>("on"))
    }

    @Test
    fun getObjReadsTheStoreItIsCalledOn() {
        val info = LoginUtils.UserInfo(7, "token-42", "test", "device", userId = "42", phone = "13800000042")
        // with("named") picks a named store; getObj must read from that store, not the default
        // one.
        MMKVUtils.run { with("named").put("info", info) }
        assertEquals(info, MMKVUtils.run { with("named").getObj<LoginUtils.UserInfo>("info") })
    }

    @Test
    fun aShortPageEndsPaging() {
        val state = MutableLiveData<NetState>()
        val repository = BaseRepository(state, MutableLiveData())
        repository.next()
        repository.doRefresh(List(40) { it })
        assertEquals(null, state.value)
        // A 40-item page leaves the state unset while a 25-item page sets Last, so after a full
        // page of 40 a shorter page ends paging.
        repository.doRefresh(List(25) { it })
        assertEquals(NetState.State.Last, state.value!!.state)
    }

    @Test
    fun loadedPagesGatherInPageData() {
        val repository = BaseRepository()
        repository.refresh()
        repository.doRefresh(List(40) { it })
        // refresh then doRefresh sets the first page; next then doRefresh appends, so items 0 to
        // 39 and 40 to 42 join into 0 to 42.
        repository.next()
        repository.doRefresh(List(3) { 40 + it })
        assertEquals(List(43) { it }, repository.pageData)
        // A new refresh drops the gathered pages and keeps only the new data.
        repository.refresh()
        repository.doRefresh(listOf(7))
        assertEquals(listOf<Any>(7), repository.pageData)
    }
}
