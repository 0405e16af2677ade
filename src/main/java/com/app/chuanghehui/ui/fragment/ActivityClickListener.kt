/*
 * Opens customer service from the host activity of WxGroupBuyFragment, but only when
 * AppUtils.isClickAllowed lets the click through.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.startCustomerService

class ActivityClickListener(private val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        // If the fragment is detached its activity is null, and nothing opens.
        fragment.activity?.let {
            it.startCustomerService()
        }
    }
}
