/*
 * Click handler that opens GuestModeActivity from the conversation list fragment's activity; when
 * the fragment is detached, activity is null and the click does nothing.
 */
package com.app.chuanghehui.ui.fragment.message

import android.view.View
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class GuestModeClickListener(fragment: ConversationListFragment) : View.OnClickListener {
    private val fragment = fragment
    override fun onClick(v: View?) {
        fragment.activity?.apply {
            startActivity<GuestModeActivity>()
        }
    }
}
