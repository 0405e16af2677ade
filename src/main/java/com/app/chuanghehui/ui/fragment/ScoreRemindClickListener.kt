/*
 * Handles a tap on the score reminder in the My tab. Guests go to the guest-mode screen, while for
 * signed-in users the fragment is flagged for refresh, the is_remind_Score_5 preference is written
 * as false and the fragment's score tip is refreshed.
 */
package com.app.chuanghehui.ui.fragment

import android.content.Context
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class ScoreRemindClickListener(private val fragment: MyFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            fragment.activity?.run {
                startActivity<GuestModeActivity>()
            }
        } else {
            fragment.activity?.run {
                // All of these steps run only while the fragment is attached to an activity.
                fragment.setNeedsRefresh()
                val settings = getSharedPreferences("chh_settings", Context.MODE_PRIVATE)
                val editor = settings.edit()
                editor.putBoolean("is_remind_Score_5", false)
                editor.commit()
                fragment.refreshScoreTip()
            }
        }
    }

}
