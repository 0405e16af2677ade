/*
 * Click handler that asks the course presenter to fetch the single course for free, using the
 * commodity code from the loaded course detail.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FreeFetchClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Nothing happens if the detail, its commodity or its code is null.
        activity.courseDetail?.commodity?.code?.let {
            CourseListV3Activity.getCoursePresenter(activity)?.fetchSingleForFree(it)
        }
    }
}
