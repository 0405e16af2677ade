/*
 * Handles the player's a(str) control callback in the herald course activity. After the
 * click-throttle check it always finishes the activity. If the player's status then equals its o
 * field, it also calls l() on the player.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.MainActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import com.superplayer.library.a_2
import org.jetbrains.anko.startActivity

class HeraldPlayerControlListener (val activity: CourseListV3HeraldActivity) : a_2 {
    override fun a(str: String) {
        if (!AppUtils.isClickAllowed()) return
        // For the "AD" source, it opens the guest-mode or main screen before finishing. Any other
        // source reports the watched duration first.
        if (activity.adSource == "AD") {
            if (UserController.isGuest()) activity.startActivity<GuestModeActivity>() else activity.startActivity<MainActivity>()
            activity.finish()
        } else {
            activity.callReportDuration()
            activity.finish()
        }
        // This runs after finish() has been requested, so the view is still reachable. The player
        // is looked up by id three times.
        if (activity.findViewById<SuperPlayer>(R.id.superPlayer)?.getStatus() == activity.findViewById<SuperPlayer>(R.id.superPlayer)?.o) activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
    }
}
