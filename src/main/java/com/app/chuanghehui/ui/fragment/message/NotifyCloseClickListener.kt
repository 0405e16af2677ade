/*
 * Close button for the notification banner in the message list: it records the closing in shared
 * preferences, then hides the banner layout.
 */
package com.app.chuanghehui.ui.fragment.message

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences

internal class NotifyCloseClickListener(fragment: MessageListFragment) : View.OnClickListener {
    private val fragment = fragment
    override fun onClick(v: View?) {
        (fragment.activity as BaseActivity).saveString2LocalSharedPreferences("NotificationClosed", "NotificationClosed")
        // requireView throws if the fragment's view has not been created or has been destroyed.
        fragment.requireView().findViewById<LinearLayout>(R.id.ll_notify).visibility = View.GONE
    }

}
