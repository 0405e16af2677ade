/*
 * Fetches one page of the user's single courses and feeds it into the activity's paging state and
 * list adapter; the refresh spinner stops whether the request succeeds or fails.
 */
package com.app.chuanghehui.ui.activity.study

import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.setVisible

class SingleCoursesPageLoader internal constructor(private val activity: SingleCoursesListActivity) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        activity.httpRequest(activity.apiStores.getMySingleCourses(page),
            success = {
                if (it != null) {
                    // The server's last_page becomes the page limit.
                    activity.pageUtil.setLimit(it.last_page)
                    // A limit of 1 means there is only one page, so no further loading is offered.
                    if (activity.pageUtil.limit == 1)
                        activity.adapter.setLoadEnd(true)

                    // Page 1 replaces the list, as on a refresh; later pages append to it.
                    if (page == 1) activity.adapter.setData(it.data)
                    else activity.adapter.addData(it.data)

                    activity.pageUtil.finish(true)

                    activity.findViewById<AppCompatTextView>(R.id.tvChooseMore).setVisible(true)
                }
            },
            complete = {
                activity.findViewById<SwipeRefreshLayout>(R.id.srlList).isRefreshing = false
            },
            error = { activity.pageUtil.finish(false) }
        )
    }
}
