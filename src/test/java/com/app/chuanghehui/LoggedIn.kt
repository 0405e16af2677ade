package com.app.chuanghehui

import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.LoginBean
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Logs in with the app's own login call against the stand-in and stores the answer as the login screen does. */
object LoggedIn {
    fun asUser(mobile: String, password: String): LoginBean {
        online()
        val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
            .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
        UserController.saveLoginBean(RuntimeEnvironment.getApplication(), bean)
        return bean
    }

    /** The device is online: the app asks for an internet capability that the system has validated. */
    private fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }
}
