/*
 * Back handler for ChhCollageDetailsActivity that always finishes the page.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class CollageDetailsBackClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // When the page was opened from an ad ("AD"), a new root screen is started first:
        // GuestModeActivity for guests, MainActivity otherwise. Any other fromAd value, null
        // included, goes straight to finish().
        if (activity.fromAd == "AD") {
            if (UserController.isGuest()) {
                activity.startActivity<GuestModeActivity>()
            } else {
                activity.startActivity<MainActivity>()
            }
        }
        activity.finish()
    }
}
