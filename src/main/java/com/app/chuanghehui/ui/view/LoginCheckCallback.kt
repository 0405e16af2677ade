/*
 * Handles the download prompt answer for the whole list: "right" allows mobile downloads app-wide
 * and calls the owner's downloadAllChapters, and any other answer disallows them.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback

class LoginCheckCallback(private val owner: AudioDownloadDialog) : ResultCallback {
    override fun onCallback(ob: Any) {
        if ((ob as String) == "right") {
            MyApp.mobileDownloadAllowed = true
            owner.downloadAllChapters()
        } else {
            MyApp.mobileDownloadAllowed = false
        }
    }
}
