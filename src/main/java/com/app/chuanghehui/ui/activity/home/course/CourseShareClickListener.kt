/*
 * Opens the simple share dialog on an allowed tap, passing the course title, QR code and
 * sentences, plus a ShareImageCallback for this course. Nothing happens while the course detail is
 * null.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CourseShareClickListener(val activity: CourseListV3Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        val courseDetail = activity.getCourseDetail()
        courseDetail?.run {
            DialogHelper.showCourseSimpleDialog(activity, "", this.title, this.share_qrcode,
                CourseListV3Activity.getSentences(activity),
                ShareImageCallback(this, this@CourseShareClickListener))

        }
    }

}
