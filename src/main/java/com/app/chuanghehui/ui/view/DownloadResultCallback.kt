/*
 * Turns a string answer into the app-wide mobile download flag. Only "right" sets it and then
 * passes the stored info to the owner's playItem.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.downLoad.bean.DownLoadInfo

internal class DownloadResultCallback(private val owner: DownloadDialog, private val info: DownLoadInfo) : ResultCallback {
    override fun onCallback(ob: Any) {
        // A non-String argument throws ClassCastException here.
        when (ob as String) {
            "right" -> {
                MyApp.mobileDownloadAllowed = true
                owner.playItem(info)
            }
            else -> MyApp.mobileDownloadAllowed = false
        }

    }

}
