package com.app.chuanghehui

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.LoginBean
import com.app.chuanghehui.stub.server.BackendStub
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Starts the backend stand-in and points the app's server settings at it; runs the main looper while a job waits. */
object TestBackend {

    /** A 1×1 PNG, base64, for a picture a test hands the app. */
    const val PIXEL_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

    /** What a page's script sends the app over the JS bridge (WebViewJavascriptBridge.callHandler, or a reply), as the bridge's JSON. */
    fun pageSends(web: WebView, json: String) {
        val bridge = shadowOf(web).getJavascriptInterface("WVJBInterface")
        bridge.javaClass.getMethod("notice", String::class.java).apply { isAccessible = true }.invoke(bridge, json)
    }

    fun start(): BackendStub {
        // the device is online on Wi-Fi (the app asks for a validated internet connection before each request; casting
        // and playback check for Wi-Fi)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // one process runs every test: a new EventBus, so that this test's events (an answer's TaskInfo ...) don't reach the
        // screens an earlier test left registered, whose clients call its stopped stand-in (网络连接失败)
        org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // AppUtils.isClickAllowed drops a click within 600 ms of the last one, the previous test's too
        Thread.sleep(700)
        val stub = BackendStub()
        val url = stub.start()
        AppConfig.BASE_URL = url
        AppConfig.SMALL_URL = url
        AppConfig.SMALL_ACTIVITY_URL = url
        AppConfig.BUSINESS_URL = url
        AppConfig.domain = url
        AppConfig.wxApiUrl = url // WeChat's open platform is played by the stand-in too
        return stub
    }

    /** The MainActivity start that the last [login] made. */
    lateinit var mainStart: Intent

    /** Logs in with the app's own login call and keeps it as the login screen does (saveLogin starts MainActivity). */
    fun login(mobile: String, password: String): LoginBean {
        val app = RuntimeEnvironment.getApplication()
        val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
            .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
        UserController.saveLogin(app, bean)
        mainStart = shadowOf(app).nextStartedActivity
        // the host hands MainActivity's bindService the player service's binder, as Android does
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        return bean
    }

    /** Taps [view], as laid out on the screen with its label, once the app's click guard (AppUtils.isClickAllowed: 600 ms) lets a click through. */
    fun click(view: View) {
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a tap on a view the screen does not show: $view", view.isShown && view.width > 0 && view.height > 0)
        assertTrue("a tap on a button with no label: $view", view !is TextView || view.text.isNotEmpty())
        view.performClick()
    }

    /** Waits for the next activity the app starts. */
    fun nextStarted(what: String): Intent {
        var next: Intent? = null
        waitFor(what) { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next!!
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
