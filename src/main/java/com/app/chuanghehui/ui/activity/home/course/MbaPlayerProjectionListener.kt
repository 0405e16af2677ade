/*
 * Starts casting from the MBA player's SuperPlayer.h callback. Past the click guard and the
 * library check, it calls the player's c(). It then opens ProjectionActivity for a result when
 * lelinkServiceInfo is null or offline, and otherwise uses the known device directly.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.ProjectionActivity
import com.superplayer.library.SuperPlayer
import org.jetbrains.anko.startActivityForResult

/**
 * 课程列表页 MBA 视频播放器投屏回调监听器。
 *
 * 1. 播放器库检测结果不为 3 时提示并返回
 * 2. **设备在线** → 进入投屏状态并调用 [CourseListV3MBAActivity.startCastPlayback]
 * 3. **设备为空或不在线** → 以 startActivityForResult 打开 [ProjectionActivity] 选择设备
 */
internal class MbaPlayerProjectionListener(private val activity: CourseListV3MBAActivity) : SuperPlayer.h {

    override fun a() {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        // 仅当检测结果为 3 时继续投屏流程
        if (com.superplayer.library.a.a_2.a(activity) != 3) {
            // Any result other than 3 stops here, before the player is touched.
            activity.toastCenter(getStringFromId(activity, R.string.projection_need_wifi))
            return
        }

        activity.findViewById<SuperPlayer>(R.id.superPlayer).c()

        /**
         * 判断投屏设备是否在线
         * - 在线：直接开始投屏流程
         * - 不在线：跳转到投屏设备选择页
         */
        if (activity.lelinkServiceInfo == null || !activity.lelinkServiceInfo!!.isOnLine) {

            // 设备不在线，跳转到投屏页面选择设备
            activity.startActivityForResult<ProjectionActivity>(CourseListV3Activity.projectionRequestCode)
        } else {
            // 设备在线，标记投屏状态
            activity.isCastActive = true
            activity.findViewById<SuperPlayer>(R.id.superPlayer).l()
            // 更新播放器显示的投屏设备名称
            activity.findViewById<SuperPlayer>(R.id.superPlayer).a(activity.lelinkServiceInfo!!.name.toString(), "", true)

            activity.startCastPlayback()

            activity.findViewById<SuperPlayer>(R.id.superPlayer).s()
            activity.toastCenter(getStringFromId(activity, R.string.projection_started), false)
        }
    }
}
