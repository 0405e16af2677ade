/*
 * On an allowed click, opens WebViewActivity through its navigator with a fixed page address and
 * title, using the VIP home fragment's host activity. A detached fragment does nothing.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.WebViewActivity

internal class VipInfoClickListener(private val fragment: VipHomeFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                WebViewActivity.navigator.open(this, "http://statictest.example/test/index.html#/vip", "启航学堂会员体系说明")
            }
        }
    }
}
