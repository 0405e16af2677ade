/*
 * A click calls CourseListV3Activity.runGoSingleCoursePay for the held activity and ignores the
 * view.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View

class CourseListRefreshClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        CourseListV3Activity.runGoSingleCoursePay(activity)
    }
}
