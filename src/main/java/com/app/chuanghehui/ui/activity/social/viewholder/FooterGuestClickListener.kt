/*
 * Routes a tap on the guest footer: guests go to GuestModeActivity, signed-in users to
 * KnowAlumnusActivity.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class FooterGuestClickListener(private val holder: GuestFooterViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // When AppUtils.ClickGuard refuses the tap, nothing is opened.
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        // The guest check decides which of the two screens opens; exactly one starts per allowed
        // tap.
        if (UserController.isGuest()) {

            // 游客模式
            holder.activity.startActivity<GuestModeActivity>()

        } else {

            holder.activity.startActivity<KnowAlumnusActivity>()
        }
    }
}
