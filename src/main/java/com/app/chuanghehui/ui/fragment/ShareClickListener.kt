/*
 * On an allowed click, shows the group VIP dialog for the fragment's groupDetail. It wraps this
 * listener in ShareActionCallback, which reaches the fragment back through the public fragment
 * property.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareClickListener(val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                DialogHelper.showGroupVipDialog(this, fragment.groupDetail, ShareActionCallback(this@ShareClickListener))
            }
        }
    }
}
