/*
 * When the click guard allows it, opens the group VIP dialog for the fragment's group, and a
 * ShareResultCallback2 receives the result.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareClickListener2(internal val fragment: WxGroupBuyFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        val context = fragment.activity
        // activity is null once the fragment is detached, and the dialog is skipped then.
        if (context != null) {
            DialogHelper.showGroupVipDialog(context, fragment.group, ShareResultCallback2(this))
        }
    }

}
