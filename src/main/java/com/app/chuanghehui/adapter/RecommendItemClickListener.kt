package com.app.chuanghehui.adapter

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ReccommandUserBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.OtherPersonalPageActivity
import com.app.chuanghehui.ui.activity.social.PersonalPageActivity
import org.jetbrains.anko.startActivity

/** 推荐校友列表项：进入其个人主页（自己的进入我的主页） */
class RecommendItemClickListener(
    private val holder: RecommendUserAdapter.RecommendUserViewHolder,
    private val item: ReccommandUserBean.ListBean,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            holder.context.startActivity<GuestModeActivity>()
            return
        }
        val userId = item.id.toString()
        if (userId == UserController.getUserInfo().user.id) {
            holder.context.startActivity<PersonalPageActivity>("user_id" to userId)
        } else {
            holder.context.startActivity<OtherPersonalPageActivity>("user_id" to userId)
        }
    }
}
