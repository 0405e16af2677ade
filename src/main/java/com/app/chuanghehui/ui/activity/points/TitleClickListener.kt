package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.LikeVideoListActvity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

/** 标题栏右侧：我收藏的知识点视频（游客先登录） */
class TitleClickListener(private val activity: KnowledgePointActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            activity.startActivity<GuestModeActivity>()
        } else {
            activity.startActivity<LikeVideoListActvity>()
        }
    }
}
