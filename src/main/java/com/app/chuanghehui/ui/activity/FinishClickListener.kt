/*
 * If the shared click guard allows the click, it closes the sign-up group activity.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class FinishClickListener(private val activity: CourseSignUpGroupActvity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        activity.finish()
    }
}
