/*
 * Handles a tap on the header's history entry. After the click-rate check it logs a history click,
 * then opens the watch history, or the guest-mode screen for guest users.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.WatchHistoryActivity
import org.jetbrains.anko.startActivity

internal class HistoryClickListener(
    private val holder: HomeBannerViewHolder,
    private val guestMode: Boolean,
    private val item: HomeItem,
    private val callback: (() -> Boolean)?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // The event is logged before the guest check, so taps by guests are counted too.
        EventTracker.trackEvent("click", "historyClick", "历史的点击", 0, 1, "", "")
        // Guest state is read from UserController at the moment of the tap.
        if (UserController.isGuest()) {
            getHostActivity().startActivity<GuestModeActivity>()
        } else {
            getHostActivity().startActivity<WatchHistoryActivity>()
        }
    }

    private fun getHostActivity() = holder.activity
}
