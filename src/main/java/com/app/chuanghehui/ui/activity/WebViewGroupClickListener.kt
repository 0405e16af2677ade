package com.app.chuanghehui.ui.activity

import android.view.View

class WebViewGroupClickListener(private val activity: WebViewActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (WebViewActivity.getGroupInfo() != null && WebViewActivity.getGroupInfo()!!.getGroup_status() == 1) {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { obj ->
                if (obj != null) {
                    WebViewActivity.invokeShareGroup(activity)
                } else {
                    WebViewActivity.invokeShareToWeChat(activity)
                }
            }, WebViewGroupErrorHandler)
        } else {
            WebViewActivity.invokeShowPicker(activity)
        }
    }
}
