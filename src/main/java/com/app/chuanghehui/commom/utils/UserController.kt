package com.app.chuanghehui.commom.utils

import android.content.Context
import android.content.Intent
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.model.LoginBean
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.google.gson.Gson

/**
 * 登录状态：登录返回的 LoginBean 以 json 存在 SharedPreferences 里
 */
object UserController {

    private const val SP_NAME = "user_info"
    private const val KEY_LOGIN = "login_bean"

    val instance: UserController = this

    /** 当前登录信息；未登录时是一个空的游客 */
    fun getUserInfo(): LoginBean {
        val json = MyApp.instance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_LOGIN, "")
        return if (json.isNullOrEmpty()) LoginBean() else Gson().fromJson(json, LoginBean::class.java)
    }

    fun getLoginInfo(): LoginBean = getUserInfo()
    fun getLoginBean(): LoginBean = getUserInfo()
    fun loginInfo(): LoginBean = getUserInfo()
    fun getUserData(): LoginBean = getUserInfo()
    fun instance(): LoginBean = getUserInfo()

    @JvmName("getLoginInstance")
    fun getInstance(): LoginBean = getUserInfo()

    /** 保存登录信息（资料修改、绑定手机后也用它更新） */
    fun saveLoginBean(context: Context, bean: LoginBean?) {
        if (bean == null) return
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_LOGIN, Gson().toJson(bean)).apply()
    }

    /** 登录成功：保存登录信息并进入首页 */
    fun saveLogin(context: Context, bean: LoginBean?) {
        if (bean == null) return
        saveLoginBean(context, bean)
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /** 退出登录：清掉登录信息，回到游客页 */
    fun logout(context: Context) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply()
        val intent = Intent(context, GuestModeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }

    /** 游客（未登录或以游客身份登录） */
    fun isGuest(): Boolean = getUserInfo().user.role == "guest"

    /** 以游客账号登录着（有 token 的游客） */
    fun isGuestMode(): Boolean = isGuest() && getUserInfo().accessToken.isNotEmpty()

    /** 去登录 */
    fun gotoLogin(context: Context) {
        context.startActivity(Intent(context, GuestModeActivity::class.java))
    }

    fun isPhoneBound(): Boolean = getUserInfo().user.mobile.isNotEmpty()

    /** 个人资料是否完善 */
    fun isInfoComplete(): Boolean {
        val user = getUserInfo().user
        return user.nickname.isNotEmpty() && user.company.isNotEmpty() && user.job.isNotEmpty() && user.industry.isNotEmpty()
    }

    /** 还没有填地区时显示地区选择 */
    fun isAreaVisible(): Boolean = getUserInfo().user.area.isEmpty()

    enum class PayType { OrderPay, OrderDetailPay }

    /** 本次微信支付是从哪里发起的 */
    private var payType: PayType? = null

    fun setPayType(type: PayType) {
        payType = type
    }
}
