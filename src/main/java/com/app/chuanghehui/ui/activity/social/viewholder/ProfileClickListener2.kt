/*
 * Opens a profile from a feed card, throttled by isClickAllowed. It shows the user's own page when
 * the article author matches the signed-in user, otherwise the other-person page for that author.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class ProfileClickListener2(
    private val host: NewsItemViewHolder,
    private val dynamicData: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed().not()) return

        // Reads articles, not third_articles. If articles or its user_id is null, the left side is
        // null, so the other-person page opens with a null user_id extra.
        if (dynamicData.articles?.user_id?.toString() == UserController.getUserInfo().user.id) {
            // The own page receives the signed-in user's id rather than the article's.
            host.contextOf().startActivity<PersonalPageActivity>("user_id" to UserController.getUserInfo().user.id)
        } else {
            host.contextOf().startActivity<OtherPersonalPageActivity>("user_id" to dynamicData.articles?.user_id?.toString())
        }
    }
}
