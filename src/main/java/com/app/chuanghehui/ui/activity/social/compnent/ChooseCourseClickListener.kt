/*
 * On tap, hides the includeEmoji view and opens the linked-course chooser for a result, sending
 * the component's current course under "course".
 */
package com.app.chuanghehui.ui.activity.social.compnent

import org.jetbrains.anko.startActivityForResult
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.social.ChooseLinkedCourseActivity

/**
 * 选择关联课程点击监听器
 */
internal class ChooseCourseClickListener(
    private val component: PostBottomComponent,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Returns early when the click guard refuses the tap.
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        val includeEmoji = component.findViewById<View>(R.id.includeEmoji)
        includeEmoji.setVisible(false)
        // Nothing starts without an activity; request code 769 marks the result.
        component.activity?.startActivityForResult<ChooseLinkedCourseActivity>(769,
            "course" to component.putInCourse?.invoke())
    }
}
