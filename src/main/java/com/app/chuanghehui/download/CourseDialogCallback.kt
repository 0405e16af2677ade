/*
 * Routes a dialog's button result to a screen. "left" opens the course list, passing the handler's
 * current item's course_id as a string extra named "id". "right" opens the VIP centre. Both start
 * from the host's activity through Anko.
 */
package com.app.chuanghehui.download

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.internals.AnkoInternals

class CourseDialogCallback(private val handler: DownloadCourseClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A result that is not a String makes the cast throw. Any other string falls through and
        // does nothing.
        when (ob as String) {
            "left" -> {
                AnkoInternals.internalStartActivity(
                    handler.host.activity,
                    CourseListV3Activity::class.java,

                    arrayOf("id" to handler.itemRef.element.course_id.toString())
                )
            }
            "right" -> {
                AnkoInternals.internalStartActivity(handler.host.activity, VipCentreActivity::class.java, arrayOf())
            }
        }
    }

}
