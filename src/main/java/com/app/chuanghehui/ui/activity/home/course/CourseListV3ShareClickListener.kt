/*
 * Opens the course sentence dialog in CourseListV3Activity once course detail has loaded. The
 * dialog receives the title, share QR code and the activity's sentences, and a
 * CourseListV3ShareCallback receives its result.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/**
 * @ClassName CourseListV3ShareClickListener
 * @Description 点击金句分享
 */
internal class CourseListV3ShareClickListener internal constructor(
    internal val activity: CourseListV3Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // Taps before detail loads do nothing. The callback gets both the detail and this
        // listener, whose internal activity field lets it reach the activity.
        activity.courseDetail?.let { detail ->
            DialogHelper.showCourseSimpleDialog(
                activity, "",
                detail.title, detail.share_qrcode,
                activity.sentences,
                CourseListV3ShareCallback(detail, this)
            )
        }
    }
}
