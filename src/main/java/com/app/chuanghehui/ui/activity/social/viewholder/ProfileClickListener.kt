/*
 * Click listener that opens the recommended article author's profile: the own-profile page when
 * the author is the logged-in user, otherwise the other-user page with the author's id.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

/** 个人主页点击 */
internal class ProfileClickListener(
    private val holder: SocialNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Drops clicks that the click throttle rejects.
        if (!com.app.chuanghehui.commom.utils.AppUtils.isClickAllowed()) return
        val ta = data.third_articles
        // Compares string forms; a missing third_articles or user_id gives null on the left side.
        if (ta?.user_id?.toString() == UserController.loginInfo().user.id) {
            holder.contextOf().startActivity<PersonalPageActivity>(
                "user_id" to UserController.loginInfo().user.id,
            )
        } else {
            holder.contextOf().startActivity<OtherPersonalPageActivity>(
                "user_id" to ta?.user_id?.toString(),
            )
        }
    }
}
