/*
 * Handles taps on the home message entry: guests go to GuestModeActivity, while signed-in users
 * have messageBadge hidden, a LevelHolder(0) event posted and NewMessgeActivity opened.
 */
package com.app.chuanghehui.ui.activity.home

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class MessageClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            homeFragment.activity?.let { context ->
                context.startActivity<GuestModeActivity>()
            }
        } else {
            MyApp.messageTip = true
            // messageBadge may be null, in which case only the flag, event and navigation happen.
            homeFragment.messageBadge?.also {
                it.hide(false)
            }
            EventBus.getDefault().post(LevelHolder(0))
            homeFragment.activity?.also { context ->
                context.startActivity<NewMessgeActivity>()
            }
        }
        // Runs for guests and signed-in users alike, after either screen is started, so the home
        // list rebinds; only a tap rejected by isClickAllowed skips it.
        homeFragment.homeAdapter.notifyDataSetChanged()
    }
}
