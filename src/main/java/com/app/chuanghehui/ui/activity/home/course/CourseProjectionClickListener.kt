/*
 * Starts casting the current chapter when its player callback fires. The checks run in order:
 * click throttle, purchase or trial access, then a network check. If an online lelink device is
 * remembered, it casts there directly; otherwise it opens ProjectionActivity for a result under
 * projectionRequestCode.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.ProjectionActivity
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a.a_2
import org.jetbrains.anko.startActivityForResult

class CourseProjectionClickListener(private val activity: CourseListV3Activity): SuperPlayer.h {
    override fun a() {
        if (!AppUtils.isClickAllowed()) return
        // Watching is allowed when is_buy is 1 or the current chapter's is_try_see is 1; for
        // example, is_buy 0 with is_try_see 1 passes. courseDetail must be non-null and
        // chapterIndex must lie inside chapterList.
        if (activity.courseDetail!!.is_buy != 1 && activity.chapterList[activity.chapterIndex].is_try_see != 1) {
            activity.toastCenter(getStringFromId(activity, R.string.purchase_to_watch))
            return
        }
        // Any result other than 3 shows the projector_open_wifi toast and stops before the player
        // is touched.
        if (a_2.a(activity) != 3) {
            activity.toastCenter(getStringFromId(activity, R.string.projector_open_wifi))
            return
        }
        activity.findViewById<SuperPlayer>(R.id.superPlayer).c()
        // castingFromLelink is set before startLelinkCast runs, and the early return skips the
        // device picker screen.
        if (null != activity.lelinkServiceInfo && activity.lelinkServiceInfo!!.isOnLine) {
            activity.castingFromLelink = true
            activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(activity.lelinkServiceInfo!!.name.toString(), "", true)
            activity.startLelinkCast()
            activity.findViewById<SuperPlayer>(R.id.superPlayer).s()
            activity.toastCenter(getStringFromId(activity, R.string.projector_start_guide), false)
            return
        }
        activity.startActivityForResult<ProjectionActivity>(CourseListV3Activity.projectionRequestCode)
    }
}
