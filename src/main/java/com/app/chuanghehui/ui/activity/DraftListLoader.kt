/*
 * Fetches one page of drafts for the activity's course and writes the results into the activity's
 * shared draft list, its page controller and its list view. RetryTask calls onRetry with a page
 * index and size. A successful response resets the page limit and replaces or extends the list. It
 * also switches between the empty view and the list, then reports the outcome through page.finish.
 * The last callback turns off the pull-to-refresh spinner.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.app.chuanghehui.adapter.MyDraftAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.activity.home.course.MyPracticeActivity
import kotlinx.android.synthetic.main.activity_mydraft_list.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import kotlin.math.ceil

class DraftListLoader(val activity: MydraftListActivity) : RetryTask() {
    override fun onRetry(pageIndex: Int, pageSize: Int) {
        activity.httpRequest(activity.apiStores.getAllDraft(pageIndex, pageSize, activity.courseId), {
            activity.tv_toolbar_title?.text = "${it?.total})"
            // The limit is total divided by pageSize, rounded up, with a floor of 1. For example,
            // a total of 25 with page size 10 gives 2.5, which becomes 3; a total of 0 gives 1.
            activity.page.setLimit(if (ceil(it!!.total.toDouble().div(pageSize)) > 1) ceil(it.total.toDouble().div(pageSize)).toInt() else 1)

            // The first page clears the list, so a refresh replaces the old drafts instead of
            // adding duplicates.
            if (activity.page.isFirstPage()) {
                activity.drafts.clear()
            }
            activity.drafts.addAll(it.data)

            if (activity.drafts.isEmpty()) {
                activity.noContentView.visibility = View.VISIBLE
                activity.practiceRecy.visibility = View.GONE
            } else {
                activity.noContentView.visibility = View.GONE
                activity.practiceRecy.visibility = View.VISIBLE
            }

            // The adapter is built once and holds the same drafts list. Later pages only need
            // notifyDataSetChanged to show the appended items.
            if (activity.practiceRecy.adapter == null) {
                (activity.practiceRecy.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
                activity.practiceRecy.adapter = MyDraftAdapter(activity, activity.drafts, activity.type, {
                    // draft
                    activity.startActivityForResult<MyPracticeActivity>(10001, "exercise_id" to it.id.toString(), "content" to it.content,
                        "class_id" to it.class_id.toString(), "subject_id" to it.subject_id.toString(), "class_content" to it.subject)
                }, {
                    // Category 1 and category 2 open different course screens. Any other category
                    // opens nothing.
                    when (it.category) {
                        1 -> activity.startActivity<CourseListV3Activity>("courseId" to it.course_id.toString(), "fromAudio" to false, "class_id" to it.class_id)
                        2 -> activity.startActivity<CourseListV3MBAActivity>("courseId" to it.course_id.toString(), "fromAudio" to false, "class_id" to it.class_id)
                    }
                })
            } else {
                activity.practiceRecy.adapter?.notifyDataSetChanged()
            }
            // page.finish(true) tells the pager that this page loaded. The error path passes false
            // instead.
            activity.page.finish(true)
        }, {
            activity.page.finish(false)
        }, {
            activity.refreshLayoutSR?.let { activity.refreshLayoutSR.isRefreshing = false }
        })
    }
}
