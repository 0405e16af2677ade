/*
 * Handles taps on the contacts entry of the message tab. It clears the contacts badge and records
 * the click in both analytics channels, then opens the guest-mode screen for guests or the
 * contacts screen for signed-in users.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.social.im.ui.activity.ContactsActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class AlumniClickListener(private val fragment: MessageTabFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.contactsBadge?.hide(false)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "mailListClick", mapOf("event_source" to "校友广场"))
        EventTracker.trackEventDetailed("click", "mailListClick", eventSource = "校友广场")
        // The badge is cleared and the click is tracked before this check, so guest taps are
        // counted too.
        if (UserController.isGuest()) {
            fragment.activity?.run {
                startActivity<GuestModeActivity>()
            }
        } else {
            fragment.activity?.run {
                startActivity<ContactsActivity>()
            }
        }
    }

}
