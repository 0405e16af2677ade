/*
 * Handles taps on an activity details screen. Repeat clicks that AppUtils.isClickAllowed rejects
 * are dropped, and guests are sent to the guest-mode screen. Everyone else is routed by activity
 * type and by the status that AppUtils.getAttendanceStatus derives from server time and the live
 * start and end times. Types "2" and "3" follow the same flow: status 0 may sign up, status 1
 * opens the live URL, and status 2 opens playback or a member option dialog. Every value is
 * re-read through getActivityDetails at each use, so it reflects whatever details the screen holds
 * at click time.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * Drives the screen's details, access check and sign-up, and hands itself to the dialog callbacks
 * built for non-members at status 2.
 */
class ActivityDetailsClickListener(internal val activity: ActivityDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when {
            // The throttle runs before the guest check, so a guest's repeated taps are dropped as
            // well.
            !AppUtils.isClickAllowed() -> return
            // Guests never reach the type branches, so they are never tracked, signed up or shown
            // a web view.
            UserController.isGuest() -> {
                activity.startActivity<GuestModeActivity>()
            }
            else -> {
                // Type "1" and any type not listed here fall through with no action.
                when (activity.getActivityDetails().activity_info.type) {
                    "1" -> {
                    }
                    "2" -> when (AppUtils.getAttendanceStatus(activity.getActivityDetails().time_now, activity.getActivityDetails().activity_info.live_start_time, activity.getActivityDetails().activity_info.live_end_time)) {
                        // If checkMemberAccess returns true, handling stops here; only a false
                        // result lets sign-up go ahead.
                        0 -> {
                            var detailsActivity = activity
                            if (detailsActivity.checkMemberAccess(activity.getActivityDetails().activity_info.if_vip_privilege, activity.getActivityDetails().activity_info.type)) {
                                return
                            }
                            // Sign-up runs only for online status "0" or "-1"; "1" and any other
                            // value leave the tap without effect.
                            when (activity.getActivityDetails().activity_info.pc_user_activity_online_status) {
                                "0", "-1" -> activity.signUpOnline()
                                "1" -> {
                                }
                            }
                        }
                        1 -> {
                            var detailsActivity = activity
                            if (detailsActivity.checkMemberAccess(activity.getActivityDetails().activity_info.if_vip_privilege, activity.getActivityDetails().activity_info.type)) {
                                return
                            }
                            // This needs mActivityId to be non-null and numeric: !! throws on
                            // null, and toInt throws on text such as "12a".
                            EventTracker.trackEvent("click", "LiveroomClick", "live", 0, activity.mActivityId!!.toInt(), "", "详情")
                            WebViewActivity.navigator.open(activity, activity.getActivityDetails().activity_info.live_url,
                                    activity.getActivityDetails().activity_info.title, activity.getActivityDetails().activity_info.id)
                        }
                        2 -> {
                            // A replay flag of "0" ends handling silently; any other value,
                            // including an empty one, carries on.
                            if (activity.getActivityDetails().activity_info.if_replay == "0") {
                                return
                            }
                            // Members whose is_member is "0" get option dialog 0 instead of
                            // playback, and the dialog's callback wraps this listener.
                            if (UserController.getUserInfo().user.is_member == "0") {
                                var detailsActivity = activity
                                DialogHelper.showOptionDialog(detailsActivity, 0, VipCentreTabCallback(this))
                                return
                            }
                            // Playback is tracked under "playback" rather than "live", but it
                            // opens the same live_url as status 1.
                            EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, activity.mActivityId!!.toInt(), "", "详情")
                            val navigator = WebViewActivity.navigator
                            var detailsActivity = activity
                            navigator.open(detailsActivity, activity.getActivityDetails().activity_info.live_url,
                                    activity.getActivityDetails().activity_info.title, activity.getActivityDetails().activity_info.id)
                        }
                    }
                    "3" -> when (AppUtils.getAttendanceStatus(activity.getActivityDetails().time_now, activity.getActivityDetails().activity_info.live_start_time, activity.getActivityDetails().activity_info.live_end_time)) {
                        // This mirrors the type "2" branch step for step; the only difference is
                        // the callback given to the dialog at status 2.
                        0 -> {
                            if (activity.checkMemberAccess(activity.getActivityDetails().activity_info.if_vip_privilege, activity.getActivityDetails().activity_info.type)) {
                                return
                            }
                            when (activity.getActivityDetails().activity_info.pc_user_activity_online_status) {
                                "0", "-1" -> activity.signUpOnline()
                                "1" -> {
                                }
                            }
                        }
                        1 -> {
                            if (activity.checkMemberAccess(activity.getActivityDetails().activity_info.if_vip_privilege, activity.getActivityDetails().activity_info.type)) {
                                return
                            }
                            EventTracker.trackEvent("click", "LiveroomClick", "live", 0, activity.mActivityId!!.toInt(), "", "详情")
                            WebViewActivity.navigator.open(activity, activity.getActivityDetails().activity_info.live_url,
                                    activity.getActivityDetails().activity_info.title, activity.getActivityDetails().activity_info.id)
                        }
                        2 -> {
                            if (activity.getActivityDetails().activity_info.if_replay == "0") {
                                return
                            }
                            if (UserController.getUserInfo().user.is_member == "0") {
                                var detailsActivity = activity
                                // The alternate callback is the one point where type "3" differs
                                // from type "2".
                                DialogHelper.showOptionDialog(detailsActivity, 0, VipCentreTabCallbackAlt(this))
                                return
                            }
                            EventTracker.trackEvent("click", "LiveroomClick", "playback", 0, activity.mActivityId!!.toInt(), "", "详情")
                            val navigator = WebViewActivity.navigator
                            var detailsActivity = activity
                            navigator.open(detailsActivity, activity.getActivityDetails().activity_info.live_url,
                                    activity.getActivityDetails().activity_info.title, activity.getActivityDetails().activity_info.id)
                        }
                    }
                }
            }
        }
    }
}
