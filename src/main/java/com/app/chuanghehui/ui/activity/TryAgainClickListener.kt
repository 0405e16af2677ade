package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

/** 支付结果未确认时：重新核对这笔订单的支付结果 */
internal class TryAgainClickListener(private val activity: CollageResultActivity, private val outTradeNo: String?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.requestCheckPayResult(outTradeNo ?: return)
    }
}
