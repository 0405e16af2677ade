/*
 * A back click shows SingleCoursePayActivity's exit dialog, and no AppUtils.isClickAllowed() check
 * is made.
 */
package com.app.chuanghehui.ui.activity.pay

import android.view.View

class SingleCoursePayBackListener(private val activity: SingleCoursePayActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showExitDialog()
    }
}
