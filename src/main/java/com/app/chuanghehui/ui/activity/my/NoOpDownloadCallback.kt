/*
 * ResultCallback that ignores its result, for callers such as AsyncDownApp that require a
 * callback.
 */
package com.app.chuanghehui.ui.activity.my

import com.app.chuanghehui.base.callback.ResultCallback

class NoOpDownloadCallback: ResultCallback {
    override fun onCallback(ob: Any) {

    }

}
