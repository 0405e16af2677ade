package com.app.chuanghehui.social

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.app.chuanghehui.commom.media.player.AudioPlayerService
import org.robolectric.Shadows
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.retrofit.ApiStores
import com.app.chuanghehui.commom.retrofit.ServiceFactory
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Logs in through the app's own login API and stores the login the way LoginV2Activity does. */
fun loginAs(mobile: String, password: String) {
    val app = RuntimeEnvironment.getApplication() as MyApp
    // the host's network is up and validated (the app's requests are skipped otherwise)
    val cm = app.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    val bean = ServiceFactory.createRetrofitService(ApiStores::class.java)
        .login(mapOf("login" to mobile, "password" to password, "push_id" to "")).blockingFirst().data
    UserController.saveLogin(app, bean)
    mainStart = Shadows.shadowOf(app).nextStartedActivity
    // the host hands MainActivity's bindService the player service's binder, as Android does
    val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
    Shadows.shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
}

private var mainStart: Intent? = null

/** The MainActivity the login started, opened on the alumni tab (index 2 = MessageTabFragment). */
fun openAlumniTab(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, Intent(mainStart).putExtra("index", 2)).setup().get()

/** All texts shown under [v] (laid out or not). */
fun textsIn(v: android.view.View): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsIn(v.getChildAt(it)) }
    else -> emptyList()
}

fun shows(a: android.app.Activity, text: String): Boolean = textsIn(a.window.decorView).any { it.contains(text) }
