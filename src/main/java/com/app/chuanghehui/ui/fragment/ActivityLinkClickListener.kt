/*
 * Opens customer service from the VIP home fragment's host activity when AppUtils.isClickAllowed
 * lets the click through. A detached fragment has a null activity, so the click then does nothing.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.startCustomerService

internal class ActivityLinkClickListener(private val fragment: VipHomeFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
                fragment.activity?.run {
                    startCustomerService()
                }
        }
    }
}
