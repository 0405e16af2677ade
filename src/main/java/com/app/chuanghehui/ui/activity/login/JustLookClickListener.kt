/*
 * Handles the browse-without-login button: on the app's first entry it enters the app, otherwise
 * it simply closes the guest screen.
 */
package com.app.chuanghehui.ui.activity.login

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.config.AppConfig
import com.app.chuanghehui.commom.utils.AppUtils

class JustLookClickListener(private val activity: GuestModeActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        if (AppConfig.isFirstEnter) {
            val justLookTv = activity.findViewById<TextView>(R.id.justLookTv)
            // The button is disabled before enterApp runs, so further taps on it are ignored.
            justLookTv.isEnabled = false
            activity.enterApp()
        } else {
            activity.finish()
        }
    }
}
