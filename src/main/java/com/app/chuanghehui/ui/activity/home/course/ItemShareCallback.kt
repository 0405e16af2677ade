/*
 * Reports which share target was picked in the QR share dialog for a course knowledge point,
 * sending the course id and name with its school and plan details.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.QrShareDialog

class ItemShareCallback(private val courseBean: CourseBean): ResultCallback2 {

  override fun onCallback(ob: Any, obj: Any) {
    // Modes 1, 2 and 3 are reported with the labels for WeChat friends, Moments and saving the
    // poster, and any other mode reports nothing.
    if (ob == QrShareDialog.getMode1()){
      with(courseBean) {
        // Each branch requires courseBean.share to be non-null.
        EventTracker2.reportProjectCoursePlatformShare("课程知识点", "微信好友", ItemData(id, name, share!!.school_id, share!!.school_name, share!!.plan_id, share!!.plan_title))
      }
    } else if (ob == QrShareDialog.getMode2()){
      with(courseBean) {
        EventTracker2.reportProjectCoursePlatformShare("课程知识点", "朋友圈", ItemData(id, name, share!!.school_id, share!!.school_name, share!!.plan_id, share!!.plan_title))
      }
    } else if (ob == QrShareDialog.getMode3()){
      with(courseBean) {
        EventTracker2.reportProjectCoursePlatformShare("课程知识点", "保存海报", ItemData(id, name, share!!.school_id, share!!.school_name, share!!.plan_id, share!!.plan_title))
      }
    }
  }
}
