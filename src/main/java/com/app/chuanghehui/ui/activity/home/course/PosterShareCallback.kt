/*
 * Reports analytics for a course knowledge point picked in the QR code dialog, using the course's
 * share data. The first type only reports saving the poster. The second type reports a share, then
 * opens the share image dialog on the owner listener's activity. That dialog receives a
 * ShareChannelCallback that wraps this callback.
 */
package com.app.chuanghehui.ui.activity.home.course

import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.CourseBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.QrCodeDialog

class PosterShareCallback(internal val courseBean: CourseBean, private val owner: ShareCardClickListener): ResultCallback2 {

  override fun onCallback(ob: Any, obj: Any) {
    if (ob == QrCodeDialog.firstType){
      // Without share data, both branches return before reporting, because ItemData is built from
      // the school and plan fields.
      if (courseBean.share == null) return
      with(courseBean) {
        EventTracker2.reportProjectCoursePlatformShare("课程知识点", "保存海报", ItemData(id, name, share!!.school_id, share!!.school_name, share!!.plan_id, share!!.plan_title))
      }
    } else if (ob == QrCodeDialog.secondType){
      if (courseBean.share == null) return
      with(courseBean) {
        EventTracker2.reportProjectCourseShare("课程知识点", ItemData(id, name, share!!.school_id, share!!.school_name, share!!.plan_id, share!!.plan_title))
      }
      // Passes the plan title, the knowledge card's content and title, the course name and the
      // share URL.
      DialogHelper.showShareImageDialog(
        owner.activity,
        courseBean.share!!.plan_title,
        owner.activity.knowledgeCard.content,
        owner.activity.knowledgeCard.title,
        courseBean.name,
        courseBean.knowledge_card_share_url,
        ShareChannelCallback(this)
      )
    }
  }
}
