package com.app.chuanghehui.learning

import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import android.net.ConnectivityManager
import android.os.Looper
import java.time.Duration
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Logs in through the app's own login API (as LoginV2Activity does) and stores the login as the app does. */
object StudyLogin {
    fun signIn(mobile: String, password: String) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()   // online, as NetworkUtils.isNetworkConnected asks
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
            .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
        UserController.saveLoginBean(RuntimeEnvironment.getApplication(), bean)
    }

    /** Lets a frame pass (layout runs on Choreographer frames, which a plain idle() does not reach). */
    fun frame(): Boolean { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); return true }
}
