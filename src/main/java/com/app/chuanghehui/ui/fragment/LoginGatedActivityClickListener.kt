/*
 * Opens customer service from the VIP home fragment's activity on an allowed click. The ?. call
 * skips this when the fragment is detached.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.startCustomerService

internal class LoginGatedActivityClickListener(private val fragment: VipHomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
                fragment.activity?.startCustomerService()
        }
    }
}
