/*
 * Opens PublicCourseV2Activity from the single-courses list when the attached view is clicked.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import org.jetbrains.anko.startActivity

internal class SingleCoursesOpenListener(private val activity: SingleCoursesListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns without navigating when AppUtils.isClickAllowed() reports false.
        if (!AppUtils.isClickAllowed()) return
        activity.startActivity<PublicCourseV2Activity>()
    }
}
