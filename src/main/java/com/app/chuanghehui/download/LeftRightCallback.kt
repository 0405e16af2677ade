/*
 * Turns a callback string into navigation through the owner's adapter context: "left" opens the
 * course list, "right" opens the VIP centre.
 */
package com.app.chuanghehui.download

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity

import org.jetbrains.anko.startActivity

class LeftRightCallback(private val owner: CourseDownloadClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A non-String argument makes this cast throw, and any other string does nothing.
        when (ob as String) {
            "left" -> {
                // Passes the owner's current course id as a string extra under "id".
                owner.adapter.context.startActivity<CourseListV3Activity>("id" to owner.infoRef.element.course_id.toString())
            }
            "right" -> {
                owner.adapter.context.startActivity<VipCentreActivity>()
            }
        }
    }
}
