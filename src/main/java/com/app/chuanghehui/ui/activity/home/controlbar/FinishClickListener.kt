/*
 * Closes the public course activity when the bound view is clicked.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View

class FinishClickListener(val activity:BusinessPublicCourseActivity):View.OnClickListener{
    override fun onClick(view: View?) {
        activity.finish()
    }
}
