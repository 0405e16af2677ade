/*
 * Handles a tap on the MBA course share control. If AppUtils.isClickAllowed() permits it, it reads
 * the activity's course bean and reports a share event, then opens the MBA share dialog built from
 * the bean's share data. Nothing is reported or shown when the bean or its share is null.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.MBAshare

class MbaShareClickListener(activity: CourseListV3MBAActivity) : View.OnClickListener {

    private val activity: CourseListV3MBAActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {

        if (!AppUtils.isClickAllowed()) {
            return
        }

        if (activity.getCourseBean() != null) {
            val courseBean = activity.getCourseBean()
            if (courseBean != null && courseBean.share != null) {
                // The event pairs the course id and name with the school and plan fields of share.
                // It is sent before the dialog opens.
                val itemData = ItemData(courseBean.id, courseBean.name, courseBean.share!!.school_id, courseBean.share!!.school_name, courseBean.share!!.plan_id, courseBean.share!!.plan_title)
                EventTracker2.reportProjectCourseShare("课程海报", itemData)
            }
            // getCourseBean() is read again, so the dialog uses whatever bean the activity returns
            // at this point.
            val courseBean2 = activity.getCourseBean()
            if (courseBean2 != null) {
                val share = courseBean2.share
                if (share != null) {
                    DialogHelper.showMbaShareDialog(activity, MBAshare(share.id, share.title, share.plan_title, share.module_title, share.cover, share.lecturer_name, share.poster_introduce, share.lecturer_title, share.share_title, share.share_url, share.plan_id, share.school_id, share.school_name))
                }
            }
        }

    }
}
