/*
 * Shared setup and polling for every test class here. The server URL is started once, lazily;
 * setUp rebuilds NetConfig with the same key and IV the server uses; waitFor pumps the main looper
 * until a condition holds.
 */
package com.weltetra.wslib

import android.os.Looper
import com.weltetra.wslib.net.MMKVUtils
import com.weltetra.wslib.net.NetConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.WslibServer

/**
 * One wslib stand-in server per test sandbox (RetrofitUtils keeps the first base URL it sees), and
 * for each test a fresh NetConfig pointed at it and the key-value store on this test's application
 * (MMKVUtils set it up in an earlier test's; the app itself sets up the rest).
 */
object WslibStandIn {
    /**
     * KEY and IV go both to the server and to NetConfig, so both ends use the same values.
     */
    private const val KEY = "0123456789abcdef"
    private const val IV = "fedcba9876543210"
    /**
     * by lazy starts the server on first read only, once per sandbox.
     */
    private val url: String by lazy { WslibServer.start(KEY, IV) }
    val server: WslibServer get() = WslibServer.get()

    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MMKVUtils.init(app)
        // LOGIN_OUT_CODE comes from the server class, so the code NetConfig treats as logout is
        // the one the server sends.
        NetConfig.instance = NetConfig(url, "7", "android", "test", KEY, IV, WslibServer.LOGIN_OUT_CODE)
    }

    /** Runs the main looper until cond holds; answers come on it from the io threads. */
    @JvmStatic
    fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            // After ten seconds check throws IllegalStateException and fails the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The pause gives the io threads time to post their answers between checks.
            Thread.sleep(5)
        }
    }

    fun url() = url

    fun calls(path: String) = server.calls().filter { it.path == path }
}
