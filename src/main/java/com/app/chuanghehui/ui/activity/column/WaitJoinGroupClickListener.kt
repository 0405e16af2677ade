/*
 * After the click-allowed check passes, shows the wait-join-group dialog with the group's
 * wait_join_group data and a PayCallback built from this listener.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class WaitJoinGroupClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.showWaitJoinGroupDialog(activity, activity.group.wait_join_group, PayCallback(this))
    }
}
