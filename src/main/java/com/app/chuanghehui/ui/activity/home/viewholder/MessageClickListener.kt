/*
 * Handles a tap on the header's message entry. After the click-rate check, guest users are sent to
 * the guest-mode screen. Other users update shared message state and open NewMessgeActivity.
 * Unlike the history entry, no tracking event is logged.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.event.LevelHolder
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.msg.NewMessgeActivity
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

internal class MessageClickListener(
    private val holder: HomeBannerViewHolder,
    private val guestMode: Boolean,
    private val item: HomeItem,
    private val callback: (() -> Boolean)?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        if (UserController.isGuest()) {
            getHostActivity().startActivity<GuestModeActivity>()
        } else {
            // Before the message screen opens, this sets the global MyApp.messageTip flag, hides
            // the holder's badge if there is one, and posts LevelHolder(0) on the default
            // EventBus.
            MyApp.messageTip = true
            holder.badgeView?.hide(false)
            EventBus.getDefault().post(LevelHolder(0))
            getHostActivity().startActivity<NewMessgeActivity>()
        }
    }

    private fun getHostActivity() = holder.activity
}
