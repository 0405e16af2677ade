/*
 * Opens GuestModeActivity from the active list screen whenever the attached view is clicked,
 * without inspecting which view it was.
 */
package com.app.chuanghehui.ui.activity.home

import android.view.View
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/**
 * 游客弹框
 */
class GuestModeClickListener(
        private val activity: HomeMoreActiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity<GuestModeActivity>()
    }
}
