/*
 * Click handler that opens the guest-mode screen for guests and the alumnus screen for everyone
 * else, using the holder only to get the activity to launch from.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.alumnus.KnowAlumnusActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

internal class AlumnusClickListener(private val holder: FollowRecommendHolder, private val data: NewsBean.Dynamic_data) : View.OnClickListener {
    override fun onClick(v: View) {
        // The guest check runs on each click rather than when the listener is built, so a login
        // after binding takes effect on the next tap.
        if (UserController.isGuest()) {
            holder.getActivity().startActivity<GuestModeActivity>()
        } else {
            holder.getActivity().startActivity<KnowAlumnusActivity>()
        }
    }
}
