/*
 * Error handler for the web view group request; it discards every throwable.
 */
package com.app.chuanghehui.ui.activity

object WebViewGroupErrorHandler : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
    }
}
