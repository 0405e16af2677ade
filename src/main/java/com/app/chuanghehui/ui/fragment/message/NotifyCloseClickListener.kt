package com.app.chuanghehui.ui.fragment.message

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.putLocalSpString

internal class NotifyCloseClickListener(fragment: MessageListFragment) : View.OnClickListener {
    private val fragment = fragment
    override fun onClick(v: View?) {
        putLocalSpString(fragment.activity as BaseActivity, "NotificationClosed", "NotificationClosed")
        fragment.requireView().findViewById<LinearLayout>(R.id.ll_notify).visibility = View.GONE
    }

}
