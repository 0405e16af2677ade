/*
 * Handles taps on an activity's second button, taking its context, server time and sign-up
 * callback from the owning ActivityAdapter2. Guests are sent to GuestModeActivity. For types "1"
 * and "3", AppUtils.getSignInStatus must return 0 before the user's offline status chooses between
 * the sign-up callback and a centred toast. Type "2" and all other types do nothing.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

/**
 * 活动按钮点击监听器
 */
internal class SecondButtonClickListener(
    private val adapter: ActivityAdapter2,
    private val activity: ActivityHomeBean.ListData.ActivityPc
) : View.OnClickListener {
    /**
     * The tapped view is ignored; everything comes from the adapter and activity captured at
     * construction.
     */
    override fun onClick(v: View?) {
        // 检查是否为游客模式
        if (UserController.isGuestMode()) {
            // 游客模式，跳转到游客页面
            adapter.context.startActivity<GuestModeActivity>()
            // Returning here keeps guests away from every status check and from the sign-up
            // callback.
            return
        }

        // 根据活动类型和报名状态进行不同的处理
        when (activity.type) {
            "1", "3" -> {
                // 检查报名时间状态
                var signStatus = AppUtils.getSignInStatus(
                    adapter.serverTime,
                    if (activity.sign_up_end_time.isNullOrEmpty()) "" else activity.sign_up_end_time!!,
                    activity.start_time,
                    activity.end_time
                )
                // Any non-zero status ends the tap silently, with no toast.
                if (signStatus == 0) {
                    // "0" and "-1" sign up, while "2", "3" and "4" each show a different toast;
                    // any other value, including null, matches no branch and does nothing.
                    when (activity.pc_user_activity_offline_status) {
                        "0", "-1" -> {
                            // 执行报名回调
                            adapter.offlineSignUpListener(activity)
                        }

                        "2" -> {
                            adapter.context.toastCenter(
                                adapter.context.getStringFromId(R.string.activity_toast_signup_end)
                            )
                        }

                        "3" -> {
                            adapter.context.toastCenter(
                                adapter.context.getStringFromId(R.string.activity_toast_over)
                            )
                        }

                        "4" -> {
                            adapter.context.toastCenter(
                                adapter.context.getStringFromId(R.string.activity_toast_full)
                            )
                        }
                    }
                }
            }

            "2" -> {
                // 不做处理
            }
            else -> {
                // 其他活动类型
            }
        }
    }
}
