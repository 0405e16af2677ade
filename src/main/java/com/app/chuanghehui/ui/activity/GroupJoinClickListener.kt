/*
 * Tapping the group-join control shows the group VIP dialog with the navigator's waiting groups
 * and passes it a GroupPayCallback.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class GroupJoinClickListener(val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps rejected by the click throttle return before any dialog opens.
        if (!AppUtils.isClickAllowed()) {
            return
        }
        DialogHelper.showGroupVipDialog(activity, WebViewActivity.navigator.getGroupInfo().wait_join_group, GroupPayCallback(this))
    }
}
