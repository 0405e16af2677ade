/*
 * When the shared click guard allows it, shows the wait-join-group dialog for the activity's group
 * and passes in an order callback built from this listener.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class CollageJoinClickListener(val activity: ChhCollageDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        DialogHelper.showWaitJoinGroupDialog(activity, activity.group.wait_join_group, CollageOrderCallback(this))
    }
}
