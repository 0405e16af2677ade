/*
 * Fetches the current user's activities from getNewMyActivity and shows only the `running` section
 * in the given RecyclerView. The host holds ongoingList and the page2 paging state that this
 * loader fills and closes. The host's activeNoContent view and activeSR refresh layout are updated
 * by the callbacks.
 */
package com.app.chuanghehui.ui.activity.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.MyActivityAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import org.jetbrains.anko.startActivity

/**
 * 正在举行 - 数据加载任务
 */
class RunningActivityLoader(
        private val activity: HomeMoreActiveActivity,
        private val recyclerView: RecyclerView
) : RetryTask() {
    /**
     * Neither currentStep nor limit changes the request; it is always keyed by the logged-in
     * user's mobile number.
     */
    override fun onRetry(currentStep: Int, limit: Int) {
        activity.httpRequest(
                activity.apiStoresSmallActivity.getNewMyActivity(UserController.getUserInfo().user.mobile),
                {
                    // The list is emptied only on the first page, so a refresh drops stale rows
                    // before the new `running` items are added.
                    if (activity.page2.isFirstPage()) {
                        activity.ongoingList.clear()
                    }
                    if (it != null) {
                        // A null or empty `running` section adds nothing, which leaves an emptied
                        // list empty and so shows the placeholder below.
                        it.running?.run {
                            if (this.isNotEmpty()) {
                                activity.ongoingList.addAll(this)
                            }
                        }
                        if (activity.ongoingList.isEmpty()) {
                            activity.findViewById<View>(R.id.activeNoContent).visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        } else {
                            activity.findViewById<View>(R.id.activeNoContent).visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        }
                        // The adapter is created on the first response and reused afterwards,
                        // because it reads ongoingList in place.
                        if (recyclerView.adapter == null) {
                            recyclerView.adapter = MyActivityAdapter(
                                    activity,
                                    activity.ongoingList
                            ) {
                                activity.startActivity<ActivityDetailsActivity>("activityId" to it.id)
                            }
                        } else {
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                    }
                    // page2 is reported successful whenever the request succeeds, including when
                    // the response is null.
                    activity.page2.finish(true)
                },
                {
                    activity.page2.finish(false)
                },
                {
                    activity.findViewById<SwipeRefreshLayout>(R.id.activeSR)?.isRefreshing =
                            false
                }
        )
    }
}
