/*
 * Bridge handler that reads the "type" string from the incoming JSON and branches on it; it never
 * calls the response callback, so the page gets no reply.
 */
package com.app.chuanghehui.ui.activity

import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 按 type 区分 article/link/form，目前均不做处理
 */
internal object ArticleTypeHandler : WVJBWebView.WVJBHandler<Any, Any> {
    override fun handler(data: Any, callback: WVJBWebView.WVJBResponseCallback<Any>) {
        // The bridge payload must be a JSONObject or this cast throws.
        val json = data as JSONObject
        val type = json.getString("type")?.toString()

        if (!type.isNullOrEmpty()) {
            when (json.getString("type").toString()) {
                "article" -> {
                    // Nothing
                }
                "link" -> {
                    // Nothing
                }
                "form" -> {
                    // Nothing
                }
            }
        }
    }
}
