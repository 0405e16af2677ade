/*
 * When a click passes AppUtils.isClickAllowed(), sets the PayComponent's payMethod to "alipay" and
 * then calls its preparePay().
 */
package com.app.chuanghehui.ui.activity.home.component

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class AlipayPayClickListener(private val payComponent: PayComponent) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        payComponent.payMethod = "alipay"
        payComponent.preparePay()
    }
}
