/*
 * Handles the page's reply to "_closeDialog_", sent on Back: a null reply changes nothing, and
 * otherwise the key that is read depends on the activity type.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.ui.webview.CommonWebViewActivity.Companion.TYPE_COLLEGE
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class ResultHandler(private val activity: CommonWebViewActivity) : WVJBWebView.WVJBResponseCallback<Any>{
    override fun onResult(data: Any?) {
        data as JSONObject?
        data?.let {

            if (activity.type != TYPE_COLLEGE) {
                val success = data.opt("success") as Boolean?
                success?.let {
                    // success=true clears closeDialogEnabled, so the next Back finishes the
                    // activity; a missing key leaves the flag unchanged.
                    activity.closeDialogEnabled = !it
                }
            } else {
                val close = data.opt("close") as Boolean?
                close?.let {
                    if (it) {
                        activity.closeActivity()
                    }
                }
            }
        }
    }
}
