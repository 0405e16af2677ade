package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.PublicCourseDetailBeanSmall
import com.app.chuanghehui.ui.view.ShareQuoteDialog

class ShareCallback(private val course: PublicCourseDetailBeanSmall, private val host: NewsActionHelper) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ShareQuoteDialog.typeWechatFriend) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "微信好友", host.info.getSubtitle(), course)
        } else if (ob == ShareQuoteDialog.typeMoments) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "朋友圈", host.info.getSubtitle(), course)
        } else if (ob == ShareQuoteDialog.typeSavePoster) {
            EventTracker2.reportOpenCoursePlatformShare("课程金句", "保存海报", host.info.getSubtitle(), course)
        }
    }
}
