/*
 * Click handler that opens the group share flow, but drops any click that AppUtils.isClickAllowed
 * rejects.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View

import com.app.chuanghehui.commom.utils.AppUtils

class LoginCheckClickListener(activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {

    val activity = activity
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.showGroupShare()
    }


}
