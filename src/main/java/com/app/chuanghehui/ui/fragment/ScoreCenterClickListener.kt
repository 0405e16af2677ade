/*
 * Throttled click handler on the My tab that opens the score center for signed-in users and the
 * guest-mode screen for guests.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.ScoreCenterActivity
import org.jetbrains.anko.startActivity

internal class ScoreCenterClickListener(private val fragment: MyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // When AppUtils.isClickAllowed returns false, the tap is dropped before any navigation.
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            fragment.activity?.run {
                startActivity<GuestModeActivity>()
            }
        } else {
            fragment.activity?.run {
                startActivity<ScoreCenterActivity>()
            }
        }
    }

}
