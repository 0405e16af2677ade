/*
 * Reports a course-quote share to EventTracker2 after the share dialog returns a choice. The first
 * argument is compared with ShareQuoteDialog's friends, moments and save types. Each branch builds
 * an ItemData from the course id and name and from the share's school and plan fields, and only
 * the channel label differs between branches. Any other value, and the second argument, are
 * ignored.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ShareQuoteDialog

/**
 * 弹出的分享选项对话框的回调。
 */
internal class ShareOptionCallback(private val bean: CourseBean) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == ShareQuoteDialog.getShareTypeFriends()) {
            val id = bean.id
            val name = bean.name
            // share!! throws NullPointerException when the bean has no share data, so no event is
            // reported.
            val upId = bean.share!!.school_id
            val upName = bean.share!!.school_name
            val subId = bean.share!!.plan_id
            val subName = bean.share!!.plan_title
            val data = ItemData(id, name, upId, upName, subId, subName)
            EventTracker2.reportProjectCoursePlatformShare("课程金句", "微信好友", data)
        } else if (ob == ShareQuoteDialog.getShareTypeMoments()) {
            val id = bean.id
            val name = bean.name
            val upId = bean.share!!.school_id
            val upName = bean.share!!.school_name
            val subId = bean.share!!.plan_id
            val subName = bean.share!!.plan_title
            val data = ItemData(id, name, upId, upName, subId, subName)
            EventTracker2.reportProjectCoursePlatformShare("课程金句", "朋友圈", data)
        } else if (ob == ShareQuoteDialog.getShareTypeSave()) {
            val id = bean.id
            val name = bean.name
            val upId = bean.share!!.school_id
            val upName = bean.share!!.school_name
            val subId = bean.share!!.plan_id
            val subName = bean.share!!.plan_title
            val data = ItemData(id, name, upId, upName, subId, subName)
            EventTracker2.reportProjectCoursePlatformShare("课程金句", "保存海报", data)
        }
    }
}
