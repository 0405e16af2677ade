/*
 * Error callback that ignores its throwable, null included, and does nothing.
 */
package com.app.chuanghehui.ui.activity

internal object DownloadingActivityGetDataClosure4 : (Throwable?) -> Unit {
    override fun invoke(bean: Throwable?) {
    }
}
