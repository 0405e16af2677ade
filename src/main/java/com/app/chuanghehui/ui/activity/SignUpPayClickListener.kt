/*
 * On a click the guard allows, asks the sign-up activity to show its group share dialog.
 */
package com.app.chuanghehui.ui.activity

import android.view.View

internal class SignUpPayClickListener(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (com.app.chuanghehui.commom.utils.AppUtils.ClickGuard.isClickAllowed()) {
            activity.callShowGroupShareDialog()
        }

    }
}
