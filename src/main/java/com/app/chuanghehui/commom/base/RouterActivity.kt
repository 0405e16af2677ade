/*
 * Invisible entry point for incoming URIs: it reads the intent data, hands the URI to the start
 * page, the guest screen or the router, and finishes immediately whether or not a URI was present.
 */
package com.app.chuanghehui.commom.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.StartPageActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.github.mzule.activityrouter.router.RouterCallback
import com.github.mzule.activityrouter.router.RouterCallbackProvider
import com.github.mzule.activityrouter.router.Routers
import com.orhanobut.logger.Logger
import org.jetbrains.anko.startActivity

class RouterActivity : Activity() {

    /**
     * Null when the Application does not implement RouterCallbackProvider; Routers.open then
     * receives that null as is.
     */
    private fun getRouterCallback(): RouterCallback? = if (application is RouterCallbackProvider) {
            (application as RouterCallbackProvider).provideRouterCallback()
        } else
            null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("onCreate=====")
        val callback = getRouterCallback()
        intent.data?.run {
            // When appStatus is zero or below, the URI is saved through setLaunchUri and passed to
            // StartPageActivity instead of being routed here.
            if (MyApp.appStatus <= 0) {
                Logger.d("Router====启动app")
                MyApp.setLaunchUri(this)
                startActivity(Intent(applicationContext, StartPageActivity::class.java).setData(this))
            } else {
                // Any URI whose text contains "login" anywhere is diverted for guest users, so a
                // guest opening such a link lands on GuestModeActivity instead of the target.
                if (this.toString().isNotBlank() && this.toString().contains("login") && UserController.isGuest()) {
                    Logger.d("需要登录态的界面====")
                    startActivity<GuestModeActivity>()
                } else {
                    Routers.open(applicationContext, this, callback)
                }

            }

        }
        finish()
    }

}
