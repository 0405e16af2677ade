/*
 * Opens customer service from WxGroupBuyFragment, but only after the click passes
 * AppUtils.isClickAllowed().
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.startCustomerService

/**
 * 客服按钮点击监听器
 */
class ServiceClickListener(private val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Nothing opens when the fragment has no activity.
        fragment.activity?.startCustomerService()
    }
}
