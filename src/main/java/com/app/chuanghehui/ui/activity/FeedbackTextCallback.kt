/*
 * Bridge handler that sets the activity's toolbar title to the string form of the data sent from
 * the page, skipping it when no title view exists.
 */
package com.app.chuanghehui.ui.activity

import android.widget.TextView
import wendu.webviewjavascriptbridge.WVJBWebView

internal class FeedbackTextCallback(private val activity: AfterClassFeedbackActivity) : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        val title: TextView? = activity.toolbarTitleView
        if (title != null) {
            title.text = data.toString()
        }
    }
}
