/*
 * A click that passes AppUtils.isClickAllowed starts capture for a result, with request code
 * 0x2711 and the activity's target id.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.openCaptureForResult

class ScheduleCourseDetailClickListener(private val activity: ScheduleCourseDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.openCaptureForResult(0x2711, ScheduleCourseDetailActivity.getTargetId(activity))
    }
}
