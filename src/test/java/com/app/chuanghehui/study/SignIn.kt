package com.app.chuanghehui.study

import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.LoginBean
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Password login through the app's own API, stored the way LoginV2Activity stores it. */
fun signIn(mobile: String, password: String): LoginBean {
    goOnline()
    val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
        .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
    UserController.saveLoginBean(RuntimeEnvironment.getApplication(), bean)
    return bean
}

/** What bindService hands back on a device (Robolectric passes nulls unless told). */
fun bindAudioService() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).setComponentNameAndServiceForBindService(
        android.content.ComponentName(app, com.app.chuanghehui.commom.media.player.AudioPlayerService::class.java), android.os.Binder())
}

/** A validated internet connection, as NetworkUtils.isNetworkConnected asks of the active network. */
fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
    val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}
