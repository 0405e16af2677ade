/*
 * Click handler on an exercise item's author that opens the logged-in user's own profile page when
 * they are the author, and another person's profile page otherwise, passing the user id either
 * way.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

internal class UserProfileClickListenerAlt(
    private val holder: NewsViewHolder2,
    private val data: NewsBean.Dynamic_data,
    private val tag: String,
    private val flag: Boolean
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View) {
        if (false == AppUtils.isClickAllowed()) return
        val exercise = this.data.exercise
        // The ids are compared as strings; a missing exercise or user id makes the left side null,
        // so the other-person branch is taken unless the current user id is also null.
        if (exercise?.user_id?.toString() == UserController.getUserInfo().user.id) {
            this.holder.context.startActivity<PersonalPageActivity>("user_id" to UserController.getUserInfo().user.id)
        } else {
            // In that branch the user_id extra can be null when the exercise or its user id is
            // missing.
            this.holder.context.startActivity<OtherPersonalPageActivity>("user_id" to this.data.exercise?.user_id?.toString())
        }
    }
}
