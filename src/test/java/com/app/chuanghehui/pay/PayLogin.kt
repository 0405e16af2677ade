package com.app.chuanghehui.pay

import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Logs in with the app's own login API against the stand-in and keeps the session the way the app stores it. */
fun loginAs(mobile: String, password: String) {
    onValidatedNetwork()
    val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
        .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
    UserController.saveLoginBean(RuntimeEnvironment.getApplication(), bean)
}

/** Robolectric's active network lacks INTERNET/VALIDATED, so NetworkUtils.isNetworkConnected would drop every request. */
fun onValidatedNetwork() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** The app's two-button dialog (androidx AlertDialog) now on screen, if any. */
fun shownAlert(): androidx.appcompat.app.AlertDialog? =
    (org.robolectric.shadows.ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
