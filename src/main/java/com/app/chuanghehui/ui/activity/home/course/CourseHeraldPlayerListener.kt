/*
 * Bridges two player callbacks to the herald activity, and each one passes the click throttle
 * first.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

class CourseHeraldPlayerListener(private val activity: CourseListV3HeraldActivity): SuperPlayer.c_2 {
    override fun a() {
        if (!AppUtils.isClickAllowed()) return
        // Only a() redirects guests to GuestModeActivity before calling callAppointHerald; b()
        // starts playback for anyone.
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
            return
        }
        activity.callAppointHerald()
    }

    override fun b() {
        if (!AppUtils.isClickAllowed()) return
        activity.callPlayHerald()
    }
}
