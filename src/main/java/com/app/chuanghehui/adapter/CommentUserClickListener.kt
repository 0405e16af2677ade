/*
 * Routes a tap on a comment author: guests go to GuestModeActivity, the logged-in user goes to
 * PersonalPageActivity, and anyone else goes to OtherPersonalPageActivity. Both profile pages
 * receive the commenter's id as a "user_id" string extra.
 */
package com.app.chuanghehui.adapter

import android.view.View

import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ExercisesCommentRaplyBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity

import org.jetbrains.anko.startActivity

/**
 *<p>Description: 点击进各自的个人中心页，如果是当前用户也直接进个人中心页  ,游客模式点击转到游客模式中
</p> */
internal class CommentUserClickListener(
        private val adapter: ExercisesCommentRaplyAdapter,
        private val data: ExercisesCommentRaplyBean.Data
):View.OnClickListener {
    override fun onClick(view: View?) {
        if(UserController.isGuest()){
            adapter.context?.startActivity<GuestModeActivity>()
        }else{
            // Both ids are turned into strings before comparing, so equal values still match even
            // if their numeric types differ.
            if(data.user.id.toString() == UserController.getUserInfo().user.id.toString() ){
                //自己的个人主页 PersonalPageActivity
                adapter.context!!.startActivity<PersonalPageActivity>("user_id" to "${data.user.id}")
            }else{
                //别人的主页 OtherPersonalPageActivity
                adapter.context!!.startActivity<OtherPersonalPageActivity>("user_id" to "${data.user.id}")
            }
        }
    }
}
