package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ShareQuoteDialog

class CourseShareCallback2(private val bean: CourseBean): ResultCallback2 {
    override fun onCallback(index: Any, shareResult: Any) {
        if(index == ShareQuoteDialog.shareTypeMoments) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(item_id = bean.id, item_name = bean.name, iamges = bean.share!!.school_id, school_name = bean.share!!.school_name, plan_id = bean.share!!.plan_id, plan_name = bean.share!!.plan_title))

        } else if (index == ShareQuoteDialog.shareTypeFriends) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(item_id = bean.id, item_name = bean.name, iamges = bean.share!!.school_id, school_name = bean.share!!.school_name, plan_id = bean.share!!.plan_id, plan_name = bean.share!!.plan_title))

        } else if (index == ShareQuoteDialog.shareTypeSave) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(item_id = bean.id, item_name = bean.name, iamges = bean.share!!.school_id, school_name = bean.share!!.school_name, plan_id = bean.share!!.plan_id, plan_name = bean.share!!.plan_title))

        }
    }
}
