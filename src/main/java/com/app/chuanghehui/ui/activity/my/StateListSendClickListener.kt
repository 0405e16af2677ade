/*
 * Area-list click that posts NoticeInfo and schedules putUserInfo, but only when location
 * permission is granted; otherwise the click silently does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Message
import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.event.NoticeInfo
import org.greenrobot.eventbus.EventBus

/**
 * 有定位权限时发送通知并延迟提交
 */
internal class StateListSendClickListener internal constructor(private val activity: StateListActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // Both fine and coarse location must be granted; if either is missing, neither the event
        // nor the delayed message is sent.
        if (PermissionUtils.checkFineLocation(activity) && PermissionUtils.checkCoarseLocation(activity)){
            EventBus.getDefault().post(NoticeInfo())
            val msg=Message()
            msg.what=0
            activity.handler.sendMessageDelayed(msg,300)
        }
    }
}
