/*
 * Opens TicketExchActivity from the PayVIPActivity it wraps, and drops taps that
 * AppUtils.isClickAllowed rejects as too quick.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

class PayVipTicketClickListener(private val activity: PayVIPActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // 重复点击、连续快速点击
        if (!AppUtils.isClickAllowed())  return
        activity.startActivity<TicketExchActivity>()
    }

}
