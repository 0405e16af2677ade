/*
 * Turns a nullable sign-in result code into a StatusMessage posted on the default EventBus for
 * subscribers to show. Code 1 posts status 0, while codes -1, 0, 2, 3 and 4 post status 1 with
 * their own text.
 */
package com.app.chuanghehui.ui.activity

import com.app.chuanghehui.event.StatusMessage
import org.greenrobot.eventbus.EventBus

// 将签到结果码转换为提示事件
object CalendarActivityOnActivityResultClosure :(Int?)->Unit{
    override fun invoke(result: Int?) {
        when {
            // A null result or any code outside -1..4 matches no branch, so nothing is posted.
            result==-1 -> EventBus.getDefault()
                    .post(StatusMessage(1, "未找到符合条件的参会者"))
            result==0 -> EventBus.getDefault()
                    .post(StatusMessage(1, "网络异常"))
            result==1 -> EventBus.getDefault().post(StatusMessage(0, "签到成功"))
            result==2 -> EventBus.getDefault().post(StatusMessage(1, "请勿重复签到"))
            result==3 -> EventBus.getDefault().post(StatusMessage(1, "活动未开始"))
            result==4 -> EventBus.getDefault().post(StatusMessage(1, "活动已结束"))
        }
    }
}
