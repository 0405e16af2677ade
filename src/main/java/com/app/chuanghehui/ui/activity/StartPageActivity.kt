/*
 * Runs the launch screen. Once the agreement is accepted, it fetches the server config, may hand
 * off to an app update or a splash ad, and otherwise routes by login state. Routing needs two
 * signals, the config/splash result posted as 0x11 to the handler and a one-second timer task,
 * counted by onPending. The companion exposes initData and the handler to helper classes.
 * onDestroy cancels the timer.
 */
package com.app.chuanghehui.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.retrofit.AsyncDownApp
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ConfigManager
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.MD5
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.model.AdBean
import com.app.chuanghehui.model.ConfigBean
import com.app.chuanghehui.model.LoginBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import java.util.Timer

class StartPageActivity : BaseActivity() {
    /**
     * Counts onPending calls; routing happens only when it reaches exactly 2.
     */
    private var pendingStatus = 0
    /**
     * Replaced by a new Timer in initData; onDestroy cancels whichever one is current, so a
     * pending one-second task does not fire after the screen is gone.
     */
    private var timer = Timer()
    private val handler = StartPageHandler(this)

    private fun initData() {
        // Sent to the server and compared against config.app_version to decide whether an update
        // is offered.
        val currentVersion = packageManager.getPackageInfo(packageName, 0).versionName
        // Stores the config globally and saves telephone400 into chh_settings with a synchronous
        // commit, before any version check.
        val listener: (ConfigBean?) -> Unit = { config ->
            ConfigManager.config = config
            val editor = getSharedPreferences("chh_settings", Context.MODE_PRIVATE).edit()
            editor.putString("telephone", config?.telephone400)
            editor.commit()
            if (AppUtils.isNewerVersion(config!!.app_version, currentVersion)) {
                // A newer server version hands control to AsyncDownApp with an update callback
                // wrapping StartPageInitDataCallback; this branch posts no 0x11 itself.
                AsyncDownApp(this, config, StartPageUpdateCallback(StartPageInitDataCallback(this), config))
            } else {
                httpRequest(apiStores.getSplash(), { contents: List<AdBean>? ->
                    if (contents!!.isNotEmpty() && !UserController.isGuestMode() && !UserController.isGuest()) {
                        val content = contents[0]
                        if (content != null) {
                            startActivity(Intent(this, SplashV2Activity::class.java).putExtra("content", content))
                            finish()
                        } else {
                            // Every path that shows no ad posts 0x11, so the waiting count still
                            // advances.
                            handler.sendEmptyMessage(0x11)
                        }
                    } else {
                        handler.sendEmptyMessage(0x11)
                    }
                }, {
                    handler.sendEmptyMessage(0x11)
                })
            }
        }
        // A failed config request also posts 0x11, so startup still routes after the timer.
        val errorListener: (Throwable?) -> Unit = {
            handler.sendEmptyMessage(0x11)
        }
        httpRequest(apiStores.postConfig(mapOf("version" to currentVersion)), listener, errorListener)
        val timerTask = StartPageTimerTask(this)
        timer = Timer()
        // Fires once, 1000 ms after scheduling, whether or not the config request has answered.
        timer.schedule(timerTask, 1000)
    }

    @SuppressLint("HardwareIds")
    private fun routeByLoginState() {
        // A stored token routes guest-mode and guest users to GuestModeActivity and clears the
        // launch URI; any other logged-in user goes to MainActivity with fromLauncher = 1.
        if (UserController.getUserInfo().accessToken.isNotEmpty()) {
            if (UserController.isGuestMode()) {
                MyApp.setLaunchUri(null)
                startActivity(Intent(this, GuestModeActivity::class.java))
                finish()
            } else if (UserController.isGuest()) {
                MyApp.setLaunchUri(null)
                startActivity(Intent(this, GuestModeActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java).putExtra("fromLauncher", 1))
                finish()
            }
        } else if (UserController.isGuestMode()) {
            MyApp.setLaunchUri(null)
            startActivity(Intent(this, GuestModeActivity::class.java))
            finish()
        } else {
            // Device fingerprint used to register a guest account
            val guestData = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL + ":" + Build.BRAND
            // On success the login is saved and this screen finishes without starting another
            // activity here.
            val listener: (LoginBean?) -> Unit = { loginBean ->
                UserController.saveLogin(this, loginBean)
                finish()
            }
            // "" + deviceToken turns a null token into the text "null" rather than failing; the
            // fingerprint is sent only as its MD5 hash.
            httpRequest(apiStores.guest(mapOf("apple_id" to guestData.MD5(), "push_id" to "" + MyApp.deviceToken)), listener)
        }
    }

    private fun checkAgreementThenStart() {
        // Any non-empty stored value counts as acceptance; null or empty shows the dialog, and
        // initData is not called from here.
        val allowAgreement = this.getStringFromLocalSharedPreferences("AllowAgreementLicense_1")
        if (allowAgreement.isNullOrEmpty()) {
            showAgreementDialog()
        } else {
            initData()
        }
    }

    private fun setupFullscreenWindow() {
        // Lollipop and later draw behind a transparent status bar; KitKat uses the
        // translucent-status flag; older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }

    private fun showAgreementDialog() {
        DialogHelper.showAgreementDialog(this, StartPageClickCallback(this))
    }

    override fun finish() {
        super.finish()
        // Applies the fade to every finish, including each one in the routing paths.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullscreenWindow()
        setContentView(R.layout.activity_start_page)
        AppConfig.isFirstEnter = true
        val data = intent.data
        // A deep link with method=lesson sets the target tab to "lesson"; any other URI is handed
        // over whole as sGuidePage, e.g. ...?method=course.
        if (data != null) {
            val method = data.getQueryParameter("method")
            if ("lesson" == method) {
                MainActivity.sTargetTab = method
            } else {
                MainActivity.sGuidePage = data.toString()
            }
        }
        checkAgreementThenStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        // Also dismisses any dialog DialogHelper still shows for this screen.
        DialogHelper.dismissFollowerTypeFinishDialog()
    }

    companion object {
        /**
         * Gives helper classes access to the private initData and handler.
         */
        fun callInitData(activity: StartPageActivity) = activity.initData()

        fun getHandler(activity: StartPageActivity): Handler = activity.handler

        // the config/splash answer and the 1 s timer both arrive here; the second one routes on
        fun onPending(activity: StartPageActivity) {
            // Pre-increment: the first call makes 1, the second makes 2 and routes, and a third
            // makes 3 and does nothing.
            if (++activity.pendingStatus == 2) activity.routeByLoginState()
        }
    }
}
