/*
 * Hosts the conversation list and handles scan results returned to this screen. onCreate sets the
 * layout and status bar colour, then puts a new ConversationFragment into fl_container.
 * onActivityResult acts only on RESULT_OK. Request 10002 sends the scanned text to activity
 * sign-in, a profile page or a generic scan upload, chosen by the text's content; request 10001
 * only does the generic upload. Outcomes appear as EventBus StatusMessage posts or centred toasts.
 */
package com.app.chuanghehui.ui.activity.msg

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UrlCodec
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.StatusMessage
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import com.app.chuanghehui.ui.fragment.ConversationFragment

import org.greenrobot.eventbus.EventBus

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        setStatusBarColor(com.tencent.qcloud.ui.R.color.white)
        addMessageFragment()
    }

    private fun addMessageFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = ConversationFragment()
        // replace removes any fragment already in fl_container, so the new ConversationFragment is
        // the only one left there.
        fragmentTransaction.replace(R.id.fl_container, fragment)
        fragmentTransaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // The branches are checked in order: text containing "type=activity" is treated as an
            // activity sign-in even if it also contains "view/homepage".
            if (requestCode == 10002) {
                data?.let {
                    val resultContent: String = it.getStringExtra("codedContent")
                    if (resultContent.contains("type=activity")) {
                        val map = UrlCodec.parse(resultContent)
                        // Sends the logged-in user's mobile and id with the "id" query parameter;
                        // if that parameter is absent, map["id"].toString() yields the text
                        // "null".
                        httpRequest(apiStoresSmallActivity.getActivitySingUp(UserController.instance.getLoginInfo().user.mobile, UserController.instance.getLoginInfo().user.id, map["id"].toString()), {
                            // Each known result code posts one StatusMessage, with 0 for success
                            // and 1 for every failure; unlisted codes post nothing.
                            when (it) {
                                0 -> EventBus.getDefault().post(StatusMessage(1, "网络异常"))
                                1 -> EventBus.getDefault().post(StatusMessage(0, "签到成功"))
                                2 -> EventBus.getDefault().post(StatusMessage(1, "请勿重复签到"))
                                3 -> EventBus.getDefault().post(StatusMessage(1, "活动未开始"))
                                4 -> EventBus.getDefault().post(StatusMessage(1, "活动已结束"))
                                -1 -> EventBus.getDefault().post(StatusMessage(1, "未找到符合条件的参会者"))
                            }
                        }, {
                            // The error handler posts the throwable's message, falling back to the
                            // network-error text when the message is null.
                            EventBus.getDefault().post(StatusMessage(1, it?.message ?: "网络异常"))
                        })
                    } else if (resultContent.contains("view/homepage")) {
                        // the user id is everything after "userId="
                        val mUserId = resultContent.substring(resultContent.indexOf("userId=") + 7, resultContent.length)
                        // Guests are redirected before the id comparison, so getLoginInfo is only
                        // consulted for logged-in users.
                        if (UserController.instance.isGuest()) {
                            startActivity(Intent(this, GuestModeActivity::class.java))
                        } else if (UserController.instance.getLoginInfo().user.id == mUserId) {
                            startActivity(Intent(this, PersonalPageActivity::class.java).putExtra("user_id", mUserId))
                        } else {
                            startActivity(Intent(this, OtherPersonalPageActivity::class.java).putExtra("user_id", mUserId))
                        }

                    } else {
                        // When the caller supplied target_id, the scanned text must contain it;
                        // otherwise a toast shows and return leaves onActivityResult, since let is
                        // inline.
                        val targetId = it.getStringExtra("target_id")
                        targetId?.let {
                            if (!resultContent.contains(targetId)) {

                                AppUtils.showCenteredIconToast(this, "未知二维码", null)
                                return
                            }
                        }
                        // Empty scan text sends no request; on success a centred toast reports the
                        // sign-in.
                        if (resultContent.isNotEmpty())
                            httpRequest(apiStores.appScan(mapOf("value" to resultContent)), {
                                AppUtils.showCenteredIconToast(this@MessageActivity, "签到成功", R.drawable.select_succ_icon)
                            })
                    }
                }

            }
            // Runs the same target_id check and upload as the generic 10002 branch, without
            // routing by content; isNullOrEmpty also skips a null result.
            if (requestCode == 10001) {
                data?.let {
                    val resultContent = it.getStringExtra("codedContent")
                    val targetId = it.getStringExtra("target_id")
                    targetId?.let {
                        if (!resultContent.contains(targetId)) {
                            AppUtils.showCenteredIconToast(this, "未知二维码", null)
                            return
                        }
                    }
                    if (!resultContent.isNullOrEmpty())
                        httpRequest(apiStores.appScan(mapOf("value" to resultContent)), {
                            AppUtils.showCenteredIconToast(this@MessageActivity, "签到成功", R.drawable.select_succ_icon)
                        })
                }

            }
        }

    }
}
