/*
 * Handles a guarded tap on a CourseStatusDialog's image, which is attached only for status "0"
 * with code 4. It reports codeThree and the status string.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class StatusImageClickListener(private val owner: CourseStatusDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        owner.callback.onCallback(CourseStatusDialog.codeThree,owner.status)
    }
}
