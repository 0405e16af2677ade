package com.app.chuanghehui

import android.os.Looper
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.stub.server.BackendStub
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and points the app's server settings at it; runs the main looper while a job waits. */
object TestBackend {

    fun start(): BackendStub {
        val stub = BackendStub()
        val url = stub.start()
        AppConfig.BASE_URL = url
        AppConfig.SMALL_URL = url
        AppConfig.SMALL_ACTIVITY_URL = url
        AppConfig.BUSINESS_URL = url
        AppConfig.domain = url
        return stub
    }

    /** Idles the main looper until [done] holds (network answers arrive on Rx's io threads). */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }
}
