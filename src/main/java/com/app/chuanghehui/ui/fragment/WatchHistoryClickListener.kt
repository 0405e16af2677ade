/*
 * Opens watch history from MyFragment's host activity, or the guest-mode screen for guests. Clicks
 * that AppUtils.isClickAllowed rejects do nothing.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.WatchHistoryActivity
import org.jetbrains.anko.startActivity

class WatchHistoryClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        if (UserController.isGuest()) {
            fragment.activity?.startActivity<GuestModeActivity>()
        } else {
            // A detached fragment has a null activity, so no screen starts.
            fragment.activity?.startActivity<WatchHistoryActivity>()
        }
    }
}
