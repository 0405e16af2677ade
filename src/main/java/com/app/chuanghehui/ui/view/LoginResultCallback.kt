/*
 * Maps a string answer to the app-wide mobile download flag. Only "right" enables it and then
 * calls the owner's onLoginSuccess.
 */
package com.app.chuanghehui.ui.view

import com.app.chuanghehui.MyApp
import com.app.chuanghehui.base.callback.ResultCallback

internal class LoginResultCallback(private val owner: CourseDialog) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob as String == "right") {
            MyApp.mobileDownloadAllowed = true
            owner.onLoginSuccess()
        } else {
            MyApp.mobileDownloadAllowed = false
        }

    }

}
