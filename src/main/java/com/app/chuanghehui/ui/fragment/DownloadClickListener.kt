/*
 * Handles the download entry in MyFragment. After the click gate it records a tracking event, then
 * opens the download screen, or the guest-mode screen for a guest.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.MyDownloadActivity
import org.jetbrains.anko.startActivity

class DownloadClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        // The event is recorded before the guest check, so clicks by guests are tracked as well.
        EventTracker.trackEvent("click", "downloadClick", "", 0, 2, "", "")
        if (UserController.isGuest()) {
            fragment.activity?.startActivity<GuestModeActivity>()
        } else {
            fragment.activity?.startActivity<MyDownloadActivity>()
        }

    }
}
