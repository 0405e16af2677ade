/*
 * Opens activity.shareContent in WebViewActivity under a fixed title, and ignores taps that
 * AppUtils.isClickAllowed rejects as repeated or too fast.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.WebViewActivity

class VipCentreClickListener2(private val activity: VipCentreActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 重复点击、连续快速点击
        if (!AppUtils.isClickAllowed())  return
        WebViewActivity.navigator.start(activity, activity.shareContent, "会员卡")
    }
}
