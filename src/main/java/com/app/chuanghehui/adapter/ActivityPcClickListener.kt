/*
 * Handles a tap on an activity card from ActivityAdapter2 using the same decision path as the
 * activity-list listener. Guests go to GuestModeActivity. For other users, the type and attendance
 * status choose between a VIP dialog, the adapter's onlineSignUpListener, or a tracked event
 * followed by opening live_url in WebViewActivity. The VIP dialogs receive this object through the
 * ActivityPc listener classes, which is why adapter is internal. Tracking here uses the list label
 * "活动中心活动列表" so these clicks are reported apart from the other activity list.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityHomeBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class ActivityPcClickListener(
    internal val adapter: ActivityAdapter2,
    private val activityPc: ActivityHomeBean.ListData.ActivityPc
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (UserController.isGuestMode()) {
            adapter.context.startActivity<GuestModeActivity>()
        } else {
            // Type "1" has an empty branch, so logged-in users' taps on such cards do nothing.
            // Unmatched types behave the same way.
            when (activityPc.type) {
                "1" -> {
                }
                "2" ->
                    when (AppUtils.getAttendanceStatus(adapter.serverTime, activityPc.live_start_time, activityPc.live_end_time)) {
                        0 -> {  // 未开始
                            // Only activities with if_vip_privilege "1" are gated, and only for
                            // users whose is_member is "0". The return stops the sign-up step from
                            // also running after the dialog.
                            if (activityPc.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType2UpcomingVipListener(this))
                                    return
                                }
                            }
                            // Sign-up statuses "0" and "-1" share one call here, while the branch
                            // for "1" is left empty.
                            when (activityPc.pc_user_activity_online_status) {
                                "0", "-1" -> adapter.onlineSignUpListener.invoke(activityPc)
                                "1" -> {
                                }
                            }
                        }
                        1 -> {  // 进行中
                            if (activityPc.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType2LiveVipListener(this))
                                    return
                                }
                            }
                            // This is logged as "live" with the activity's id passed through
                            // toInt(), before WebViewActivity opens.
                            EventTracker.trackEvent("click", "LiveroomClick", "live", 0, activityPc.id.toInt(), "",
                                "活动中心活动列表")
                            WebViewActivity.navigator.open(adapter.context, activityPc.live_url, activityPc.title, activityPc.id)
                        }
                        2 -> {  // 已结束
                            // Replay needs only if_replay to differ from "0", and if_vip_privilege
                            // is not consulted. For example, if_replay "1" with is_member "0"
                            // shows the ActivityPcType2ReplayVipListener dialog and opens nothing.
                            if (activityPc.if_replay != "0") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType2ReplayVipListener(this))
                                    return
                                }
                                EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, activityPc.id.toInt(), "",
                                    "活动中心活动列表")
                                WebViewActivity.navigator.open(adapter.context, activityPc.live_url, activityPc.title, activityPc.id)
                            }
                        }
                    }

                "3" ->
                    when (AppUtils.getAttendanceStatus(adapter.serverTime, activityPc.live_start_time, activityPc.live_end_time)) {
                        // Type "3" repeats the type "2" steps, swapping in the Type3 listener
                        // class for each dialog.
                        0 -> { // 未开始
                            if (activityPc.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    //普通非vip
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType3UpcomingVipListener(this))
                                    return
                                }
                            }
                            when (activityPc.pc_user_activity_online_status) {
                                "0", "-1" -> adapter.onlineSignUpListener.invoke(activityPc)
                                "1" -> {
                                }
                            }
                        }
                        1 -> {  // 进行中
                            if (activityPc.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    //普通非vip
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType3LiveVipListener(this))
                                    return
                                }
                            }
                            EventTracker.trackEvent("click", "LiveroomClick", "live", 0, activityPc.id.toInt(), "",
                                "活动中心活动列表")
                            WebViewActivity.navigator.open(adapter.context, activityPc.live_url, activityPc.title, activityPc.id)
                        }
                        // Ended type "3" activities follow the same replay rule, so if_replay "0"
                        // means the tap is ignored.
                        2 -> {  // 已结束
                            if (activityPc.if_replay != "0") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    DialogHelper.showOptionDialog(adapter.context, 0, ActivityPcType3ReplayVipListener(this))
                                    return
                                }
                                EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, activityPc.id.toInt(), "",
                                    "活动中心活动列表")
                                WebViewActivity.navigator.open(adapter.context, activityPc.live_url, activityPc.title, activityPc.id)
                            }
                        }
                    }
            }
        }
    }
}
