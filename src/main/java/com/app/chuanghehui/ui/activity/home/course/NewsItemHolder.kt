package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.base.callback.ResultCallback

/**
 * 下载前的购买提示：左键去购买（有单课时买单课，否则开通会员），右键关闭。
 */
class NewsItemHolder(private val listener: CourseDownloadClickListener) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob != "left") return
        val activity = listener.activity
        val detail = activity.courseDetail ?: return
        if (activity.hasCommodity && detail.is_free != 1 && detail.user_status != 1) {
            CourseListV3Activity.runGoSingleCoursePay(activity)
        } else {
            CourseListV3Activity.runGoBuyVip(activity)
        }
    }
}
