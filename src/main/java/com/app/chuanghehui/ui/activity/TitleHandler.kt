package com.app.chuanghehui.ui.activity

import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 网页通过 _title_ 设置标题栏文字
 */
internal class TitleHandler(private val activity: WebViewActivity) : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        activity.titleView?.text = data.toString()
    }
}
