package com.app.chuanghehui.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.event.WechatAuth
import com.app.chuanghehui.model.WXUserInfoBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：收到 SendAuth 的授权码后换取用户信息，
 * 登录时发出 WXUserInfoBean，拼团等授权时发出 WechatAuth
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /** 发起授权的用途：0 微信登录，1 获取 unionid 授权 */
    object LoginState {
        var loginType = 0
            private set

        fun setLoginType(type: Int) {
            loginType = type
        }
    }

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = resp.code
            Thread(Runnable { fetchUserInfo(code) }).start()
        }
        finish()
    }

    // 授权码 -> access_token -> sns/userinfo
    private fun fetchUserInfo(code: String) {
        try {
            val client = OkHttpClient()
            val tokenUrl = "${AppConfig.wxApiUrl}sns/oauth2/access_token?appid=${AppConfig.wxAppId}" +
                    "&secret=${AppConfig.wxAppSecret}&code=$code&grant_type=authorization_code"
            val tokenJson = client.newCall(Request.Builder().url(tokenUrl).build()).execute().body()?.string() ?: return
            val token = Gson().fromJson(tokenJson, JsonObject::class.java)
            val accessToken = token.get("access_token")?.asString ?: return
            val openId = token.get("openid")?.asString ?: return
            val infoUrl = "${AppConfig.wxApiUrl}sns/userinfo?access_token=$accessToken&openid=$openId"
            val infoJson = client.newCall(Request.Builder().url(infoUrl).build()).execute().body()?.string() ?: return
            val userInfo = Gson().fromJson(infoJson, WXUserInfoBean::class.java)
            if (LoginState.loginType == 0) {
                EventBus.getDefault().post(userInfo)
            } else {
                EventBus.getDefault().post(WechatAuth(userInfo.unionid, userInfo.openid))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
