/*
 * Shared click listener that closes the public-course share dialog through DialogHelper when
 * AppUtils allows the click.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.AppUtils

object DismissSharePublicCourseClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.dismissSharePublicCourseDialog()
    }
}
