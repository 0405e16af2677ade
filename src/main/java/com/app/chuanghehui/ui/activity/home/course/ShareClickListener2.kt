/*
 * Shares a course knowledge card. It needs both the course bean and its share block. It builds an
 * ItemData from course and share fields and reports the share. It then opens the share-card dialog
 * with the activity's knowledge card and an ItemShareCallback.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData

internal class ShareClickListener2(private val activity: CourseListV3MBAActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.ClickGuard.isClickAllowed())
            return
        // If courseBean or its share block is null, nothing is reported and no dialog opens.
        activity.courseBean?.let { courseDetail ->
            courseDetail.share?.let {
                val id = courseDetail.id
                val projectName = courseDetail.name
                val upId = it.school_id
                val upName = it.school_name
                val subProjectId = it.plan_id
                val subProjectName = it.plan_title
                // The course id and name come first, then the school id and name, then the plan id
                // and title.
                val itemData = ItemData(id, projectName, upId, upName, subProjectId, subProjectName)
                EventTracker2.reportProjectCourseShare("课程知识点", itemData)
                // knowledgeCard is read without a null check. The plan title and share URL come
                // from the share data and the course.
                DialogHelper.showCourseShareCardDialog(activity, it.plan_title, activity.knowledgeCard.content, activity.knowledgeCard.title, courseDetail.name, courseDetail.knowledge_card_share_url, ItemShareCallback(courseDetail))
            }
        }
    }
}
