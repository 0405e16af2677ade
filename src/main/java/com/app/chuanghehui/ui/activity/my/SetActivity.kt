package com.app.chuanghehui.ui.activity.my

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.config.AppConfig
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 设置：推送开关、检查更新、关于、隐私、退出登录
 */
class SetActivity : BaseActivity() {

    /** 开关状态取回后才上传改动 */
    internal var appInitialized = false
    internal var wxInitialized = false

    internal var appPushType = "0"
    internal var wechatPushType = "0"
    /** 是否已关注公众号（可收微信通知） */
    internal var subscribeType = "0"

    private lateinit var wxApi: IWXAPI

    override fun initToolBar(toolBar: Toolbar?, toolBarTitle: TextView?, toolBarRightBtn: TextView?, back: ImageView?) {
        super.initToolBar(toolBar, toolBarTitle, toolBarRightBtn, back)
        toolBarTitle?.text = "设置"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_set)
        setStatusBarColor()
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true)
        wxApi.registerApp(AppConfig.wxAppId)
        initViews()
        loadPushSetting()
    }

    private fun initViews() {
        findViewById<TextView>(R.id.versionNameTv).text = "v" + packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<View>(R.id.checkUpdateRl).setOnClickListener(CheckUpdateClickListener(this))
        findViewById<View>(R.id.aboutRl).setOnClickListener(SetAboutClickListener(this))
        findViewById<View>(R.id.privacyRl).setOnClickListener(OpenPrivacyClickListener(this))
        findViewById<CompoundButton>(R.id.appPushSwitch).setOnCheckedChangeListener(SetAppCheckListener(this))
        findViewById<CompoundButton>(R.id.wxPushSwitch).setOnCheckedChangeListener(SetWxCheckListener(this))
        val logoutTv = findViewById<TextView>(R.id.logoutTv)
        if (UserController.isGuest()) {
            logoutTv.visibility = View.GONE
        } else {
            logoutTv.setOnClickListener(SetLogoutClickListener(this))
        }
    }

    private fun loadPushSetting() {
        if (UserController.isGuest()) return
        httpRequest(apiStores.getUserPush(), {
            if (it != null) {
                appPushType = it.app
                wechatPushType = it.wechat
                subscribeType = it.is_subscribe
                findViewById<CompoundButton>(R.id.appPushSwitch).isChecked = it.app == "1"
                findViewById<CompoundButton>(R.id.wxPushSwitch).isChecked = it.wechat == "1"
            }
            appInitialized = true
            wxInitialized = true
        })
    }

    /** 上传推送开关；失败时把 type（"app"/"wx"）对应的开关拨回去 */
    internal fun uploadPushType(type: String) {
        httpRequest(apiStores.putUserPush(appPushType, wechatPushType), { }, {
            if (type == "app") {
                appInitialized = false
                appPushType = if (appPushType == "1") "0" else "1"
                findViewById<CompoundButton>(R.id.appPushSwitch).isChecked = appPushType == "1"
                appInitialized = true
            } else {
                wxInitialized = false
                wechatPushType = if (wechatPushType == "1") "0" else "1"
                findViewById<CompoundButton>(R.id.wxPushSwitch).isChecked = wechatPushType == "1"
                wxInitialized = true
            }
        })
    }

    /** 未关注时向微信申请一次性订阅消息授权 */
    internal fun requestWxSubscription() {
        val req = SubscribeMessage.Req()
        req.scene = 1
        req.templateID = AppConfig.wxSubscribeTemplateId
        wxApi.sendReq(req)
    }
}
