/*
 * Bridge handler that shows or hides the activity's right toolbar icon according to the JSON
 * "show" flag, and when shown turns it into a share button.
 */
package com.app.chuanghehui.ui.webview

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

class ImageVisibilityHandler(val activity: CommonWebViewActivity) :
    WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        activity.loadError = false
        // A missing or null "show" key hides the icon; a non-Boolean value throws
        // ClassCastException at this cast.
        val show = (data as JSONObject).opt("show") as Boolean?
        activity.rightIcon?.setVisible(show ?: false)
        if (show == true) {
            activity.rightIcon?.setImageResource(R.drawable.course_share)
            activity.rightIcon?.setOnClickListener(ImageClickListener(this))
        }
    }
}
