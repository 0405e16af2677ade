/*
 * Handles the MBA player's share callback. After the click guard and the player's c(), it reports
 * a share event from courseBean and then opens the share dialog from its share object. The two
 * steps check null separately: a null courseBean skips both, while a null share still sends the
 * event but shows no dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.model.MBAshare
import com.superplayer.library.SuperPlayer

/**
 * 课程列表页 MBA 视频播放器分享回调监听器。
 *
 * 1. 点击有效性校验
 * 2. 调用播放器 `c()`
 * 3. 上报分享事件（[EventTracker2.reportProjectCourseShare]）
 * 4. 展示分享弹窗（[DialogHelper.showMbaShareDialog]）
 *
 * 分享模型由课程数据的 share 字段构建。
 */
internal class MbaPlayerShareListener(private val activity: CourseListV3MBAActivity) : SuperPlayer.j {

    override fun a() {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        activity.findViewById<SuperPlayer>(R.id.superPlayer).c()

        // 上报分享事件
        activity.courseBean?.let{
            // With share null, the school and plan fields of ItemData are passed as null.
            EventTracker2.reportProjectCourseShare("", ItemData(
                it.id, it.name, it.share?.school_id, it.share?.school_name, it.share?.plan_id, it.share?.plan_title))
        }

        // 展示分享弹窗
        activity.courseBean?.share?.let{
            DialogHelper.showMbaShareDialog(activity, MBAshare(
                    it.id, it.title, it.plan_title, it.module_title, it.cover, it.lecturer_name,
                    it.poster_introduce, it.lecturer_title, it.share_title, it.share_url))
        }
    }
}
