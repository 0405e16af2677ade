/*
 * Handles the page's "_dealWithDialog_" call: for common pages it stores whether Back should go to
 * the page, and for college pages close=true finishes the activity.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.ui.webview.CommonWebViewActivity.Companion.TYPE_COLLEGE
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class DialogBridgeHandler(private val activity: CommonWebViewActivity) : WVJBWebView.WVJBHandler<Any,Any> {
    override fun handler(data: Any, responseCallback: WVJBWebView.WVJBResponseCallback<Any>) {
        data as JSONObject
        if (activity.type  != TYPE_COLLEGE){
            // A missing "show" key yields null, which clears closeDialogEnabled.
            val show = data.opt("show") as Boolean?
            activity.closeDialogEnabled = show?:false
        }else{
            val isClose = data.opt("close") as Boolean?
            isClose?.let {
                if (it){
                    activity.closeActivity()
                }
            }
        }
    }
}
