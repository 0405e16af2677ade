/*
 * On tap, reopens the linked-course chooser for a result with request code 769, but only when the
 * component already supplies a course.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import org.jetbrains.anko.startActivityForResult
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.social.ChooseLinkedCourseActivity

/**
 * 关联课程点击监听器
 */
internal class LinkedCourseClickListener(
    private val component: PostBottomComponent,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // A missing putInCourse or a null course ignores the tap.
        if (component.putInCourse?.invoke() != null) {
            component.activity?.startActivityForResult<ChooseLinkedCourseActivity>(769)
        }
    }
}
