/*
 * Opens the group VIP dialog for the activity's group and hands it a callback built from this
 * listener.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        DialogHelper.showGroupVipDialog(activity, activity.group, ShareCallback2(this))
    }
}
