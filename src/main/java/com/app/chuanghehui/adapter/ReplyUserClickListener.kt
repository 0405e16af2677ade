/*
 * Routes a tap on a reply author in an exercise comment list to one of three screens. Guests go to
 * GuestModeActivity. The current user goes to PersonalPageActivity. Any other user goes to
 * OtherPersonalPageActivity.
 */
package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ExercisesCommentListBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

class ReplyUserClickListener(private val adapter: ExerciseCommentAdapter, private val replies: ExercisesCommentListBean.Data.Replies) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The guest check comes first, so guests never reach the getUserInfo comparison below.
        if (UserController.isGuest()) {
            adapter.context?.let {
                it.startActivity<GuestModeActivity>()
            }
        } else if (replies.user.id.toString() == UserController.getUserInfo().user.id.toString()) {
            // the reply was written by the current user
            adapter.context.startActivity<PersonalPageActivity>("user_id" to replies.user.id.toString())
        } else {
            // Ids are compared as strings. Both profile screens receive the author's id as a
            // string under the key user_id.
            adapter.context.startActivity<OtherPersonalPageActivity>("user_id" to replies.user.id.toString())
        }
    }
}
