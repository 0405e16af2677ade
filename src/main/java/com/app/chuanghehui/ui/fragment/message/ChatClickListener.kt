/*
 * Click handler that sends the user to the notification settings screen through AppUtils, using
 * the message list fragment's host activity.
 */
package com.app.chuanghehui.ui.fragment.message

import android.view.View
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.AppUtils

internal class ChatClickListener(fragment: MessageListFragment) : View.OnClickListener {
    private val fm = fragment
    override fun onClick(v: View?) {
        // The fragment must be attached to a BaseActivity; a null or other activity makes this
        // cast throw.
        AppUtils.openNotificationSettings(fm.activity as BaseActivity)
    }
}
