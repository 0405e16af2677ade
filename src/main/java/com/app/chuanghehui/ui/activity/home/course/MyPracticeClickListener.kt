/*
 * Sends a tap to MyPracticeActivity.confirmExit, but only after the shared AppUtils click guard
 * allows it.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils

/** Click → MyPracticeActivity.confirmExitOf(activity). Anti-double guard included. */
internal class MyPracticeClickListener(
    private val activity: MyPracticeActivity
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.confirmExit()
    }
}
