/*
 * When the click guard allows it and the fragment is attached, opens the VIP system description
 * page in WebViewActivity with a fixed URL and title.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.WebViewActivity

internal class VipIntroClickListener(private val fragment: WxGroupBuyFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        if (fragment.activity != null) {
            WebViewActivity.navigator.openUrl(fragment.activity!!, "http://statictest.example/test/index.html#/vip", "远航会员体系说明")
        }
    }
}
