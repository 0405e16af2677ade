/*
 * Reports a course share once the share dialog calls back. The moments, friends and save share
 * types each send the same ItemData, built from the CourseBean and its share school and plan
 * fields. Any other index reports nothing.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ShareQuoteDialog

class CourseShareCallback2(private val bean: CourseBean): ResultCallback2 {
    override fun onCallback(index: Any, shareResult: Any) {
        // index is compared with ==, so equals decides the match; bean.share must be non-null in
        // each branch, or the !! throws.
        if(index == ShareQuoteDialog.getShareTypeMoments()) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(id = bean.id, title = bean.name, oneclass_id = bean.share!!.school_id, oneclass_name = bean.share!!.school_name, twoclass_id = bean.share!!.plan_id, twoclass_name = bean.share!!.plan_title))

        } else if (index == ShareQuoteDialog.getShareTypeFriends()) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(id = bean.id, title = bean.name, oneclass_id = bean.share!!.school_id, oneclass_name = bean.share!!.school_name, twoclass_id = bean.share!!.plan_id, twoclass_name = bean.share!!.plan_title))

        } else if (index == ShareQuoteDialog.getShareTypeSave()) {
            EventTracker2.reportProjectCoursePlatformShare("", "", ItemData(id = bean.id, title = bean.name, oneclass_id = bean.share!!.school_id, oneclass_name = bean.share!!.school_name, twoclass_id = bean.share!!.plan_id, twoclass_name = bean.share!!.plan_title))

        }
    }
}
