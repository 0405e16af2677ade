package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.ui.webview.CommonWebViewActivity.Companion.TYPE_COLLEGE
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class DialogBridgeHandler(private val activity: CommonWebViewActivity) : WVJBWebView.d_2<Any,Any> {
    override fun a(data: Any, responseCallback: WVJBWebView.f<Any>) {
        data as JSONObject
        if (activity.type  != TYPE_COLLEGE){
            val show = data.get("show") as Boolean?
            activity.closeDialogEnabled = show?:false
        }else{
            val isClose = data.get("close") as Boolean?
            isClose?.let {
                if (it){
                    activity.closeActivity()
                }
            }
        }
    }
}
