/*
 * Shows a launch splash that either routes the user onward at once or displays an ad for a timed
 * period. onCreate reads an AdBean from the intent: with none, a guest goes to GuestModeActivity
 * and anyone else goes to MainActivity. With an ad, one countdown timer is shared by the skip
 * button and by the click listener picked for the ad's type. go2Main sends a logged-in user to
 * MainActivity, and otherwise requests a guest login before closing.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.MD5
import com.app.chuanghehui.model.AdBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.ScoreDeatailActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreActivity
import com.app.chuanghehui.ui.activity.my.ScoreStoreDetailActivity
import com.bumptech.glide.Glide
import com.githang.statusbar.StatusBarCompat
import kotlinx.android.synthetic.main.activity_splash_v2.*
import org.jetbrains.anko.startActivity

/**
 * Descrip  :新的开页面
 */
class SplashV2Activity : BaseActivity() {
    /**
     * Filled once in onCreate from the intent extra "content"; null selects the no-ad path.
     */
    internal var ad: AdBean? = null

    /**
     * overridePendingTransition must follow super.finish(), so every close of this screen,
     * including those in go2Main and onCreate, fades instead of using the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * A non-empty stored access token counts as logged in; otherwise the screen closes only after
     * the guest request succeeds.
     */
    fun go2Main(){
        if (UserController.getUserInfo().accessToken.isNotEmpty()){
            startActivity<MainActivity>("fromLauncher" to 1)
            finish()
        }else{
            // Joins the Android ID, build serial and brand with colons, and only the MD5 of that
            // string is sent.
            val uid = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.ANDROID_ID
            ) + ":" + Build.SERIAL + ":" + Build.BRAND

            httpRequest(apiStores.guest(hashMapOf(
                    "apple_id" to uid.MD5(),
                    "push_id" to "${MyApp.deviceToken}"
            )),{
                // The login result is stored before finish so it is in place once this screen is
                // gone.
                UserController.saveLogin(this, it)
                finish()
            },{
                // a failed guest login is ignored
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_v2)
        // From Lollipop on, the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }
        StatusBarCompat.setStatusBarColor(this, resources.getColor(com.tencent.qcloud.ui.R.color.transparent))
        // A non-AdBean value under this key makes the cast throw ClassCastException.
        ad = intent.getSerializableExtra("content") as AdBean?

        if (ad == null) {
            if (UserController.isGuest()){
                // This branch does not call finish, so the splash stays beneath GuestModeActivity.
                startActivity<GuestModeActivity>()
            }else{
                startActivity<MainActivity>("fromLauncher" to 1)
                finish()
            }
        } else {
            // Created only when an ad exists and shared with the skip button and the cover
            // listener.
            val countTimer = SkipCountDownTimer(this, 5000, 1000)

            jumpIV.setOnClickListener(JumpClickListener(this, countTimer))

            ad?.apply {
                // The point_* types launch their screen directly without a cover. The listed image
                // types load cover_url into coverIV. An unlisted type leaves only the skip button
                // and timer.
                when (type) {
                    "point_mall_goods" ->
                        startActivity<ScoreStoreDetailActivity>()
                    "point_home" ->
                        startActivity<ScoreDeatailActivity>()
                    "point_mall" ->
                        startActivity<ScoreStoreActivity>()

                    "ext_link" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(SplashLinkAdClickListener(this@SplashV2Activity, countTimer))
                    }
                    "mini_activity" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(SplashMiniAdClickListener(this@SplashV2Activity, countTimer))
                    }
                    "article" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(SplashAdWebClickListener(this@SplashV2Activity, countTimer))
                    }
                    "school_course" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(SplashAdClickHandler(this@SplashV2Activity, countTimer))
                    }
                    "inside" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(SplashAdClickListener(this@SplashV2Activity, countTimer))
                    }

                    "commodity" -> {
                        Glide.with(this@SplashV2Activity).load(cover_url).into(coverIV)
                        coverIV.setOnClickListener(AdClickListener(this@SplashV2Activity, countTimer))
                    }
                }
            }

            // Started for every ad type, even those that already launched another screen.
            countTimer.start()
        }
    }
}
