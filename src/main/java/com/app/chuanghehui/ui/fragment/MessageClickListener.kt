/*
 * Opens the message screen from the message tab. Guests go to the guest-mode screen instead, while
 * signed-in users first get MyApp.messageTip set, the message badge hidden and a LevelHolder(0)
 * event posted on the default EventBus.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

internal class MessageClickListener(private val fragment: MessageTabFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UserController.isGuest()) {
            fragment.activity?.run {
                startActivity<GuestModeActivity>()
            }
        } else {
            // None of this state changes for guests.
            MyApp.messageTip = true
            fragment.messageBadge?.hide(false)
            EventBus.getDefault().post(LevelHolder(0))
            fragment.activity?.run {
                startActivity<NewMessgeActivity>()
            }
        }
    }

}
