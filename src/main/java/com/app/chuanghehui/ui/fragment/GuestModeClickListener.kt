/*
 * Opens GuestModeActivity when clicked, using the conversation fragment's host activity, and does
 * nothing while the fragment has no activity.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class GuestModeClickListener(val fragment: ConversationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let { activity ->
            activity.startActivity<GuestModeActivity>()
        }
    }
}
