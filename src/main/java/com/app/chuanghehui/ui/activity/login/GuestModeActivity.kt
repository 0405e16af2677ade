/*
 * Welcome screen for guest mode that loops a bundled background video and offers login,
 * registration, terms, WeChat login, close and browse-without-account entries. onCreate registers
 * with EventBus and onDestroy unregisters. In between, onMessageEvent receives a WXUserInfoBean on
 * the main thread and exchanges it for an app login. The WeChat API is created and registered
 * before initView builds the click listeners. A WeChat login with no mobile number leads to
 * BindingPhoneActivity with from=login. Any other WeChat login is saved and the screen closes.
 */
package com.app.chuanghehui.ui.activity.login

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.commom.utils.MD5
import com.app.chuanghehui.model.WXUserInfoBean
import com.app.chuanghehui.ui.activity.MainActivity
import com.githang.statusbar.StatusBarCompat
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_guest_mode.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 游客模式
 */
class GuestModeActivity : BaseActivity() {
    /**
     * Assigned in initWxApi, which onCreate runs before initView hands this activity to the
     * listeners.
     */
    internal lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_mode)
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.transparent))

        EventBus.getDefault().register(this)

        initWxApi()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts the background video whenever the activity returns from being stopped.
        setupVideo()
    }

    internal fun enterApp(){
        // A stored non-empty access token skips the guest request and opens MainActivity directly.
        if(UserController.getUserInfo().accessToken.length > 0) {
            startActivity<MainActivity>()
            finish()
        }else{
            DialogHelper.showLoadingDialog(this)
            // The same guest identity as the phone-binding screen: MD5 of ANDROID_ID, serial and
            // brand joined by colons.
            val appleId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + ":" + Build.SERIAL + ":" +
                    Build.BRAND
            val params = mapOf(
                    "apple_id" to appleId.MD5(),
                    "push_id" to "" + MyApp.deviceToken
            )

            httpRequest(getApiStores().guest(params), {
                DialogHelper.dismissLoadingDialog()

                UserController.saveLogin(this, it)

                finish()
            }, {
                // On failure the dialog is dismissed and justLookTv is enabled again, so the user
                // can tap it once more.
                DialogHelper.dismissLoadingDialog()

                val justLookTv = findViewById<TextView>(R.id.justLookTv)
                justLookTv.isEnabled = true
            })
        }
    }

    private fun setupVideo() {
        // Plays the raw bg_login resource through an android.resource URI built from this package
        // name.
        videoView.setVideoURI(Uri.parse("android.resource://${packageName}/${R.raw.bg_login}"))
        videoView.start()

        videoView.setOnCompletionListener(VideoLoopListener(this))
    }

    private fun initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true)
        wxApi.registerApp(AppConfig.wxAppId)
    }

    fun initView() {
        // An absent or empty welcome flag hides the close button. INVISIBLE keeps the button's
        // layout space.
        val isFirstShow = getStringFromLocalSharedPreferences("sp_is_first_show_welcome")
        if(isFirstShow == null || isFirstShow.isEmpty()) {
            closeIV.visibility = View.INVISIBLE
        }else{
            closeIV.visibility = View.VISIBLE
        }

        setupVideo()

        loginTv.setOnClickListener(LoginClickListener(this))
        registerTv?.setOnClickListener(GuestRegisterClickListener(this))
        termsTv?.setOnClickListener(ServiceAgreementClickListener(this))
        wxLoginFl.setOnClickListener(WeChatLoginClickListener(this))
        closeIV.setOnClickListener(CloseClickListener(this))
        justLookTv.setOnClickListener(JustLookClickListener(this))
        videoView.setOnPreparedListener(VideoPreparedListener(this))
    }

    /**
     * Runs on the main thread, so the dialog and navigation calls touch the UI there. The login
     * request carries the WeChat openid and unionid, the whole profile as JSON and the push token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wxUserInfoBean: WXUserInfoBean) {
        DialogHelper.showLoadingDialog(this)
        val params = mapOf(
                "open_id" to wxUserInfoBean.openid,
                "unionid" to wxUserInfoBean.unionid,
                "info" to Gson().toJson(wxUserInfoBean),
                "push_id" to "" + MyApp.deviceToken
        )

        httpRequest(getApiStores().WXLogin(params), {
            DialogHelper.dismissLoadingDialog()

            // A null response, user or blank mobile all count as unbound. In that case
            // saveLoginBean stores the login and the binding screen opens while this one stays
            // underneath. Otherwise saveLogin is used and this screen finishes.
            if (it?.user?.mobile.isNullOrBlank()) {
                UserController.saveLoginBean(this, it)

                startActivity<BindingPhoneActivity>("from" to "login")
            } else {
                UserController.saveLogin(this, it)
                finish()
            }

        }, { DialogHelper.dismissLoadingDialog() })
    }
}
