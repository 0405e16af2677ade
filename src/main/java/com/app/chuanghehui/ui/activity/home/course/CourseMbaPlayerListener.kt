/*
 * Implements the player library's SuperPlayer.n callback for the MBA course page. a() passes the
 * click guard, ignores calls while courseBean is null, and sends guests to GuestModeActivity.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivity

/**
 * 课程列表页 MBA 视频播放器回调监听器。
 *
 * 前置检查：
 * 1. 点击有效性校验（[AppUtils.ClickGuard.isValidClick]）
 * 2. 课程数据非空
 * 3. 游客模式跳转 [GuestModeActivity]
 *
 * 通过检查后调用 [CourseListV3MBAActivity.runPrepareDownloads]。
 */
internal class CourseMbaPlayerListener(private val activity: CourseListV3MBAActivity) : SuperPlayer.n {

    override fun a() {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        if (activity.courseBean == null) return           // 课程数据未加载完成时忽略

        if (UserController.isGuest()){
            // 游客模式：跳转到游客引导页面
            activity.startActivity<GuestModeActivity>()
        }else {
            // Reached only by a non-guest with courseBean loaded, which is the one path to
            // runPrepareDownloads here.
            activity.runPrepareDownloads()
        }
    }
}
