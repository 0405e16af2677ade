/*
 * Handles the message page's more button. It logs the click to two analytics calls, then builds a
 * notice-mode top popup and stores it on the activity. It shows the popup next to contactsTv, and
 * routes popup item clicks to a MessageMoreItemClickListener that gets this listener and so can
 * reach the activity.
 */
package com.app.chuanghehui.ui.activity.msg

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.msg.component.MessageTopPopupComponent

/**
 * 消息页更多功能点击监听器
 * 处理顶部更多功能按钮点击事件
 */
class MessageMoreClickListener(
    val activity: NewMessgeActivity
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "news_MoreClick", mapOf("event_source" to "消息"))
        EventTracker.trackEventDetailed("click", "news_MoreClick", null, "消息")
        
        // 显示顶部弹窗
        activity.topPopupComponent = MessageTopPopupComponent(activity, MessageTopPopupComponent.getModeNotice())
        val location = IntArray(2)
        activity.findViewById<AppCompatImageView>(R.id.contactsTv).getLocationOnScreen(location)
        // The popup is anchored to contactsTv's screen position, shifted left by the popup's width
        // and up by its height less 20dp.
        activity.topPopupComponent!!.showAtLocation(
            activity.findViewById<AppCompatImageView>(R.id.contactsTv),
            Gravity.TOP,
            location[0] - activity.topPopupComponent!!.width,
            location[1] - activity.topPopupComponent!!.height + AppUtils.dp2px(activity, 20f)
        )
        
        // A fresh popup is built on every click, so the item listener must be attached again each
        // time.
        activity.topPopupComponent?.setOnItemClickListener(MessageMoreItemClickListener(this))
    }
}
