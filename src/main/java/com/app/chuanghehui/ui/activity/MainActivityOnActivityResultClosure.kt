/*
 * Turns a sign-in result code into a StatusMessage posted on the default EventBus. Code 1 posts
 * status 0, and codes -1, 0, 2, 3 and 4 post status 1. Any other code, or null, posts nothing.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.event.StatusMessage
import org.greenrobot.eventbus.EventBus

internal object MainActivityOnActivityResultClosure : kotlin.Function1<Int?, Unit> {
    override fun invoke(resultCode: Int?) {
        when (resultCode) {
            -1 -> EventBus.getDefault().post(StatusMessage(1, "未找到符合条件的参会者"))
            0 -> EventBus.getDefault().post(StatusMessage(1, "网络异常"))
            1 -> EventBus.getDefault().post(StatusMessage(0, "签到成功"))
            2 -> EventBus.getDefault().post(StatusMessage(1, "请勿重复签到"))
            3 -> EventBus.getDefault().post(StatusMessage(1, "活动未开始"))
            4 -> EventBus.getDefault().post(StatusMessage(1, "活动已结束"))
        }
    }
}
