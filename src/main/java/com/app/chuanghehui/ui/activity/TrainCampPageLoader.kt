/*
 * Loads the paged list of training camps into TrainCampListActivity. Each retry calls getCampList
 * with the page, page size and schoolId (empty when null). On success it sets the page limit and
 * rebuilds or extends the activity's dataList. It then switches between the empty view and the
 * list, and either creates the adapter or refreshes it. The handler finishes the pager with true
 * on success and false on error, and stops the swipe-refresh spinner in either case.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.adapter.CourseCardAdapter
import com.app.chuanghehui.model.TrainCampListBean
import com.orhanobut.logger.Logger
import kotlin.math.ceil
import org.jetbrains.anko.startActivity

class TrainCampPageLoader(private val activity: TrainCampListActivity) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        fun trainCampList(page: Int, pageSize: Int) {
            // The page limit is ceil(total / pageSize), with at least 1. For example, total 25
            // with pageSize 10 gives 3, and total 0 gives 1. A null success body makes it!! throw.
            activity.httpRequest(
                activity.apiStores.getCampList(page, pageSize,activity.schoolId?:""),
                success = {
                    Logger.d("LCCCc","$it")
                    activity.page.setLimit(if (ceil(it!!.total.toDouble() / pageSize) <= 1) 1 else ceil(it.total.toDouble() / pageSize).toInt())
                    if (activity.page.isFirstPage()) {
                        // Only the first page clears the list, so a refresh replaces the data and
                        // later pages append to it. The footer entry is added only when total is
                        // above 3, so lists of 3 or fewer never get one.
                        activity.dataList.clear()
                    }
                    activity.dataList.addAll(it.data)
                    if (it.total > 3 && it.total == activity.dataList.size) {
                        // footer item appended once every entry is loaded
                        activity.dataList.add(TrainCampListBean.Data(type = 2))
                    }
                    if (activity.dataList.isEmpty()) {
                        // This check runs after the footer step, and the footer is never added
                        // when total is 0, so an empty result shows noContentView.
                        activity.findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
                        activity.findViewById<RecyclerView>(R.id.practiceRecy).visibility = View.GONE
                    } else {
                        activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
                        activity.findViewById<RecyclerView>(R.id.practiceRecy).visibility = View.VISIBLE
                    }
                    val practiceRecy = activity.findViewById<RecyclerView>(R.id.practiceRecy)
                    if (practiceRecy.adapter == null) {
                        (practiceRecy.itemAnimator as DefaultItemAnimator).apply { supportsChangeAnimations = false }
                        // The adapter is created once, on the first success, with the dataList
                        // reference and change animations turned off. Later loads only call
                        // notifyDataSetChanged on it.
                        practiceRecy.adapter = CourseCardAdapter(activity,activity.dataList) { bean, i ->
                            Logger.d("LCCCC",bean.toString() + i)
                            // A tapped card opens TrainingCampActivity with the item id passed as
                            // the string extra plan_id.
                            activity.startActivity<TrainingCampActivity>("plan_id" to bean.id.toString())
                        }
                    } else practiceRecy.adapter?.notifyDataSetChanged()
                    activity.page.finish(true)
                },
                error = { activity.page.finish(false) },complete = {activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false; Unit})
        }
        // The local function is called straight away with the page and limit that RetryTask
        // supplies.
        trainCampList(page,limit)
    }
}
