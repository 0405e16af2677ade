/*
 * Handles taps on Umeng push notifications. dealWithCustomAction turns the message extras into
 * JSON and reads "type". It posts that type as a TypeHolder event, then opens the screen chosen
 * for it. Unknown or missing types open MainActivity. The other overrides only log each extra
 * key/value pair and then defer to the base handler. Any exception while parsing or launching is
 * caught and logged, and no screen is opened.
 */
package com.app.chuanghehui

import android.content.Context
import android.content.Intent
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.startCustomerService
import com.app.chuanghehui.event.TypeHolder
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.SocialMsgActivity
import com.app.chuanghehui.ui.activity.my.MessageListV2Activity
import com.github.mzule.activityrouter.router.Routers
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PushClickHandler(private val app: MyApp) : UmengNotificationClickHandler() {

    override fun dealWithCustomAction(context: Context, msg: UMessage) {
        Logger.d("dealWithCustomAction", msg.text)
        try {

            // If extra is null or not a Map, this cast throws, and control jumps to the catch
            // block.
            val msgExtra = msg.extra as Map<*, *>

            val json = JSONObject(msgExtra)

            // optString yields an empty string for a missing key, which matches no case and ends
            // in the else branch.
            val type = json.optString("type")

            Logger.d("接受到推送下来的自定义消息")
            // The event is posted before any navigation, so subscribers receive the type even when
            // launching the screen later fails.
            EventBus.getDefault().post(TypeHolder(type))

            when (type) {
                "activity",
                "lesson",
                "system" -> {
                    val intent = Intent(context, MessageListV2Activity::class.java)
                    intent.putExtra("type", type)
                    // Each of the three types maps to its own title string, e.g. "lesson" uses
                    // R.string.app_msg_mid.
                    intent.putExtra("title", when (type) {
                        "activity" -> getStringFromId(context, R.string.app_msg_top)
                        "lesson" -> getStringFromId(context, R.string.app_msg_mid)
                        "system" -> getStringFromId(context, R.string.app_msg_bottom)
                        else -> getStringFromId(context, R.string.app_msg_mid)
                    })
                    // The handler runs with a plain Context rather than an activity, so
                    // startActivity needs a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                "comment" -> {
                    /** 社群消息 */
                    val intent = Intent(context, SocialMsgActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("title", getStringFromId(context, R.string.title_messages))
                    context.startActivity(intent)
                }
                "customer" -> {
                    context.startCustomerService()
                }
                "apply" -> {
                    /** 好友申请 */
                    val intent = Intent(context, ContactsActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                "router" -> {
                    val routerUrl = json.optString("routerUrl")
                    Logger.d("TAG","routerUrl" + routerUrl)
                    if (routerUrl != null) {
                        // A router URL containing "login" while the user is in guest mode goes to
                        // GuestModeActivity instead. Every other URL, including a blank one, is
                        // passed to Routers.open.
                        if (!routerUrl.isBlank() &&
                            routerUrl.contains("login") &&
                            UserController.isGuestMode()) {
                            Logger.d("需要登录态的界面====")
                            val intent = Intent(context, GuestModeActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // This branch launches through the application object rather than the
                            // handler's context; the intent still carries FLAG_ACTIVITY_NEW_TASK.
                            app.startActivity(intent)
                        } else {
                            Routers.open(context, routerUrl)
                        }
                    }
                }
                "ext_url" -> {
                    // A missing "url" key yields an empty string, which is still passed to
                    // WebViewActivity.
                    val url = json.optString("url")
                    WebViewActivity.start(context, url, null)
                }
                else -> {
                    /**  跳到 动态  */
                    val intent = Intent(context, MainActivity::class.java)
                    // This sends index 2 as an extra; the comment above names the target as the 动态
                    // page.
                    intent.putExtra("index", 2)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Only the exception message is logged; the tap produces no navigation.
            Logger.d("TAGGG", e.message.toString())
            // 扩展a解析出错
        }

    }

    override fun launchApp(context: Context, msg: UMessage) {
        Logger.d("launchApp", msg.text)
        // Logging only; the base implementation decides what actually happens.
        for ((key, value) in msg.extra) {
            Logger.d("launchApp", "$key:$value")
        }
        super.launchApp(context, msg)
    }

    override fun openUrl(context: Context, msg: UMessage) {
        for ((key, value) in msg.extra) {
            Logger.d("openUrl", "$key:$value")
        }
        super.openUrl(context, msg)
    }

    override fun openActivity(context: Context, msg: UMessage) {
        for ((key, value) in msg.extra) {
            Logger.d("openActivity", "$key:$value")
        }
        super.openActivity(context, msg)
    }
}
