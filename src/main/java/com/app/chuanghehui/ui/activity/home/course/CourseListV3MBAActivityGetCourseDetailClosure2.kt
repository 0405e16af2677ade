/*
 * Reacts to an error, possibly null, by dismissing the shared loading dialog without inspecting
 * it.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.DialogHelper

object CourseListV3MBAActivityGetCourseDetailClosure2 : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        DialogHelper.dismissLoadingDialog()
    }
}
