/*
 * Error handler for the download-list request that ignores every failure.
 */
package com.app.chuanghehui.ui.activity.my

object MyDownloadActivityGetDataClosure4 : Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
    }
}
