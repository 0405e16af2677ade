/*
 * Handles the player's download callback for a course list activity. After the click throttle and
 * a loaded courseDetail, it logs a tracking event and sends guests to GuestModeActivity. It then
 * either starts building download infos or shows a two-button dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

class CourseDownloadClickListener(internal val activity: CourseListV3Activity): SuperPlayer.n {
    override fun a() {
        // Returning here on a null courseDetail also keeps the later !! on courseDetail from
        // throwing.
        if (!AppUtils.isClickAllowed() || activity.courseDetail == null) return
        EventTracker.trackEventWithIds("click", "CourseDownloadClick", "", 0, activity.courseId.toInt(), activity.courseId.toInt(), 0)
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }

        // The dialog appears only when neither member_user_status nor course_user_status is 14; if
        // either is 14, runBuildDownloadInfos runs instead.
        if (activity.courseDetail?.member_user_status != 14 && activity.courseDetail!!.course_user_status != 14) {
            val content = getStringFromId(activity, R.string.download_course)
            // Only the case where hasCommodity is true, is_free is not 1 and user_status is not 1
            // yields courses_jump_buy; for example, is_free 0 with user_status 0 gives it, while
            // user_status 1 gives courses_buy.
            val hasBuy: String = if (activity.hasCommodity) {
                if (activity.courseDetail?.is_free == 1) {
                    getStringFromId(activity, R.string.courses_buy)
                } else if(activity.courseDetail?.user_status == 1){
                    getStringFromId(activity, R.string.courses_buy)
                }else{
                    getStringFromId(activity, R.string.courses_jump_buy)
                }
            } else {
                getStringFromId(activity, R.string.courses_buy)
            }
            DialogHelper.showTwoButtonDialog(activity, "", content, hasBuy, getStringFromId(activity, R.string.app_already_think), NewsItemHolder(this), true)
        }else{
            activity.runBuildDownloadInfos()
        }

    }
}
