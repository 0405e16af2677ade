/*
 * Sends the user to GuestModeActivity from the fragment's host activity, unless
 * AppUtils.isClickAllowed() rejects the click.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class GuestClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        // activity is null when the fragment is detached, and the safe call then drops the click.
        fragment.activity?.startActivity<GuestModeActivity>()
    }
}
