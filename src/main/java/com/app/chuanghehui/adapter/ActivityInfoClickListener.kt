/*
 * Handles a tap on an activity row from ActivityAdapter. It routes on the activity's type ("2" or
 * "3") and on the attendance status that AppUtils.getAttendanceStatus derives from the adapter's
 * serverTime and the live start and end times. Guests are sent to GuestModeActivity before any of
 * this. Every other user gets one of three results: a VIP option dialog whose listener is given
 * this object, the adapter's online sign-up callback, or a tracked event followed by opening
 * live_url in WebViewActivity. Types "2" and "3" take the same steps and differ only in which
 * dialog listener class they pass.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ActivityTypeBean
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * adapter is internal rather than private, so the dialog listener classes that receive this object
 * can reach the adapter and its context. info is the row's data and is fixed when the listener is
 * built.
 */
class ActivityInfoClickListener(
    internal val adapter: ActivityAdapter,
    private val info: ActivityTypeBean.ActivityInfo
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Guest mode short-circuits every other branch, so a guest gets no status check, no
        // tracking and no dialog.
        if (UserController.isGuestMode()) {
            adapter.context.startActivity<GuestModeActivity>()
        } else {
            // Any type other than "2" or "3", and any status outside 0, 1 and 2, falls through
            // with no effect.
            when (info.type) {
                "2" ->
                    when (AppUtils.getAttendanceStatus(
                        adapter.serverTime,
                        info.live_start_time,
                        info.live_end_time
                    )) {
                        0 -> {  // 未开始
                            // The VIP gate applies only when if_vip_privilege is exactly "1" and
                            // the logged-in user's is_member is "0". Members, and activities
                            // without the privilege flag, go straight on to the sign-up step.
                            if (info.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member
                                        .equals("0")
                                ) {
                                    // The dialog's buttons are handled by the listener built from
                                    // this object, not by this method.
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType2UpcomingVipListener(this)
                                    )
                                    // Returning here stops a non-member from also reaching the
                                    // sign-up callback below once the dialog is shown.
                                    return
                                }
                            }
                            // Statuses "0" and "-1" both hand info to the adapter's
                            // onSignUpOnLineClick. Status "1" and any other value leave the tap
                            // without effect.
                            when (info.pc_user_activity_online_status) {
                                "0" -> {
                                    adapter.onSignUpOnLineClick.invoke(info)
                                }
                                "-1" -> {
                                    adapter.onSignUpOnLineClick.invoke(info)
                                }
                                "1" -> {

                                }
                            }
                        }
                        1 -> {  // 直播中
                            if (info.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member
                                        .equals("0")
                                ) {
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType2LiveVipListener(this)
                                    )
                                    return
                                }
                            }
                            // The event is logged before the page opens. It is labelled "live" and
                            // carries this list's own source label.
                            EventTracker.trackEvent(
                                "click",
                                "LiveroomClick",
                                "live",
                                0,
                                info.id.toInt(),
                                "",
                                "全部筛选活动列表"
                            )
                            // The page is opened with the adapter's context, because the listener
                            // holds no Context of its own.
                            WebViewActivity.navigator.open(
                                adapter.context,
                                info.live_url,
                                info.title,
                                info.id
                            )
                        }
                        2 -> {  // 已结束
                            // Unlike the two earlier cases, the ended branch never reads
                            // if_vip_privilege. Whenever if_replay is anything but "0", a
                            // non-member gets the replay dialog and a member gets the playback
                            // page. With if_replay "0" the tap does nothing.
                            if (info.if_replay != "0") {
                                if (UserController.getLoginBean().user.is_member.equals("0")) {
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType2ReplayVipListener(this)
                                    )
                                    return
                                }
                                // This is the same tracking call as in the live case, but labelled
                                // "playback", and both cases open the same live_url.
                                EventTracker.trackEvent(
                                    "click",
                                    "LiveroomClick",
                                    "playback",
                                    0,
                                    info.id.toInt(),
                                    "",
                                    "全部筛选活动列表"
                                )
                                WebViewActivity.navigator.open(
                                    adapter.context,
                                    info.live_url,
                                    info.title,
                                    info.id
                                )
                            }
                        }
                    }
                "3" ->
                    when (AppUtils.getAttendanceStatus(
                        adapter.serverTime,
                        info.live_start_time,
                        info.live_end_time
                    )) {
                        // This mirrors the type "2" branch. Only the listener classes passed to
                        // showOptionDialog change, Type3 instead of Type2.
                        0 -> {  // 未开始
                            if (info.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member
                                        .equals("0")
                                ) {
                                    //普通非vip
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType3UpcomingVipListener(this)
                                    )
                                    return
                                }
                            }
                            when (info.pc_user_activity_online_status) {
                                "0" -> {
                                    adapter.onSignUpOnLineClick.invoke(info)
                                }
                                "-1" -> {
                                    adapter.onSignUpOnLineClick.invoke(info)
                                }
                                "1" -> {

                                }
                            }
                        }
                        1 -> {  // 直播中
                            if (info.if_vip_privilege == "1") {
                                if (UserController.getLoginBean().user.is_member
                                        .equals("0")
                                ) {
                                    //普通非vip
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType3LiveVipListener(this)
                                    )
                                    return
                                }
                            }
                            EventTracker.trackEvent(
                                "click",
                                "LiveroomClick",
                                "live",
                                0,
                                info.id.toInt(),
                                "",
                                "全部筛选活动列表"
                            )
                            WebViewActivity.navigator.open(
                                adapter.context,
                                info.live_url,
                                info.title,
                                info.id
                            )
                        }
                        // As in type "2", the replay gate checks only membership and if_replay,
                        // not if_vip_privilege.
                        2 -> {  // 已结束
                            if (info.if_replay != "0") {
                                if (UserController.getLoginBean().user.is_member
                                        .equals("0")
                                ) {
                                    DialogHelper.showOptionDialog(
                                        adapter.context,
                                        0,
                                        ActivityInfoType3ReplayVipListener(this)
                                    )
                                    return
                                }
                                EventTracker.trackEvent(
                                    "click",
                                    "LiveroomClick",
                                    "playback",
                                    0,
                                    info.id.toInt(),
                                    "",
                                    "全部筛选活动列表"
                                )
                                WebViewActivity.navigator.open(
                                    adapter.context,
                                    info.live_url,
                                    info.title,
                                    info.id
                                )
                            }
                        }
                    }
            }
        }
    }


}
