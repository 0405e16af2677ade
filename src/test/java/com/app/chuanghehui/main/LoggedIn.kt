package com.app.chuanghehui.main

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import org.robolectric.Robolectric
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logs in through the app's own login call and returns the MainActivity start the app makes for it. */
object LoggedIn {
    fun mainIntent(mobile: String, password: String): Intent {
        val app = RuntimeEnvironment.getApplication()
        // the host's network is up and validated (NetworkUtils.isNetworkConnected asks for both)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val resp = ServiceFactory.createRetrofitService(ApiStores::class.java)
            .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst()
        UserController.saveLogin(app, resp.data)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // the host hands MainActivity's bindService the player service's binder, as Android does
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        return next
    }
}
