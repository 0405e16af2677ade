package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class WebViewJoinClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (WebViewActivity.navigator.state() == 0) {
            WebViewActivity.invokeShowPicker(activity)
        } else {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { result ->
                if (result != null) {
                    WebViewActivity.invokeShareGroup(activity)
                } else {
                    WebViewActivity.invokeShareToWeChat(activity)
                }
            }, {})
        }
    }
}
