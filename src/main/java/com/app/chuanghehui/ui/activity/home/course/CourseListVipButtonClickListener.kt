/*
 * Routes a VIP button tap by login state. Once ClickGuard.isClickAllowed passes, guests go to
 * GuestModeActivity and everyone else goes to VipCentreActivity.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import org.jetbrains.anko.startActivity

/**
 * 课程列表页 VIP 按钮点击监听器，根据用户身份跳转：
 *
 * - **游客模式** → [GuestModeActivity]
 * - **正式用户** → [VipCentreActivity]
 *
 * 行为与 [CourseListVipClickListener] 相同。
 */
internal class CourseListVipButtonClickListener(private val activity: CourseListV3Activity) : View.OnClickListener {

    override fun onClick(v: View) {
        // A rejected tap returns here and opens nothing.
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        if (UserController.isGuest()) {
            // 游客模式：跳转到游客引导页
            activity.startActivity<GuestModeActivity>()
        } else {
            // 登录用户：跳转到 VIP 中心
            activity.startActivity<VipCentreActivity>("tabIndex" to 0)
        }
    }
}
