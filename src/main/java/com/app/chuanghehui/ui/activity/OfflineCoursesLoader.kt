/*
 * Loads the offline lesson times for the activity's task and switches between the lesson list and
 * the empty view. onRetry ignores page and size and sends task.related_source as text. The result,
 * error and final callbacks each update the page state or the views.
 */
package com.app.chuanghehui.ui.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import android.view.View

class OfflineCoursesLoader(private val activity: OfflineCoursesListActivity) : RetryTask() {

    override fun onRetry(page: Int, size: Int) {

        activity.httpRequest(
                activity.apiStores.getBusinessLessonTime(activity.task.related_source.toString()),
                { t ->
                    if (t != null) {
                        // A non-null result hides the empty view, shows the list and passes the
                        // data to showLessons. A null result shows the empty view instead.
                        activity.findViewById<View>(R.id.lyNoContent).visibility = View.GONE
                        activity.findViewById<RecyclerView>(R.id.offlineCourseRV).visibility = View.VISIBLE
                        activity.showLessons(t)
                    } else {
                        activity.findViewById<View>(R.id.lyNoContent).visibility = View.VISIBLE
                        activity.findViewById<RecyclerView>(R.id.offlineCourseRV).visibility = View.GONE
                    }

                    // Both the null and the non-null outcome mark the page load as successful.
                    activity.page.finish(true)
                },
                { t ->
                    activity.page.finish(false)
                    // On error the page is marked failed and the empty view replaces the list.
                    activity.findViewById<View>(R.id.lyNoContent).visibility = View.VISIBLE
                    activity.findViewById<RecyclerView>(R.id.offlineCourseRV).visibility = View.GONE
                },
                {
                    // Stops the pull-to-refresh spinner. The safe call skips this when the layout
                    // is not found.
                    activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
                })
    }
}
