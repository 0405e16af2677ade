/*
 * Fetches one page of activities for ActivityAllCategoryActvity and shows it, with RetryTask
 * calling onRetry with a page number and page size. The response sets the total page count,
 * replaces or extends the activity's shared activityList, and switches between the list and the
 * empty-state view. The list adapter is built once, with handlers for opening details, signing up
 * and a category-specific share dialog. The outcome is reported back through retryTask.execute,
 * and the final callback stops the pull-to-refresh spinner.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ActivityAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.request.SignUpActivityBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class ActivityPageLoader internal constructor(internal val activity: ActivityAllCategoryActvity) : RetryTask() {
    override fun onRetry(page: Int, limit: Int) {
        activity.httpRequest(activity.apiStoresSmallActivity
                .getActivityType(page.toString(), limit.toString(), UserController.getUserInfo().user.mobile, activity.selectedCategoryId, activity.startTime, activity.endTime, activity.categoryId, activity.filterValue, "1", UserController.getUserInfo().user.id.toString()), {
            // The total page count is ceil(count / limit), never less than 1. For example, count
            // 25 with limit 10 gives ceil(2.5) = 3, and count 0 gives 0, which becomes 1.
            activity.retryTask.setLimit(if (Math.ceil(it!!.count!!.toInt().toDouble() / limit) <= 1)
                1
            else Math.ceil(it.count!!.toInt().toDouble() / limit).toInt())
            // Clearing on the first page makes a refresh replace the list, while later pages are
            // appended to it.
            if (activity.retryTask.isFirstPage()) {
                activity.activityList.clear()
            }
            if (it.activityList != null && !it.activityList!!.isEmpty())
                activity.activityList.addAll(it.activityList!!)
            // The empty state depends on the whole accumulated list, not only this response, so an
            // empty later page keeps the existing items visible.
            if (activity.activityList.isNullOrEmpty()) {
                activity.findViewById<View>(R.id.inNoContent).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.noContentTV).text = "暂无活动"
                activity.findViewById<RecyclerView>(R.id.listRecyContent).visibility = View.GONE
            } else {
                activity.findViewById<View>(R.id.inNoContent).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.listRecyContent).visibility = View.VISIBLE
            }
            // The adapter is created only once and keeps a reference to activityList, so later
            // pages only need notifyDataSetChanged. Its time_now comes from the response that
            // created it.
            if (activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter == null) {
                activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter = ActivityAdapter(activity, activity.activityList, it.time_now, false, {
                    if (AppUtils.isClickAllowed()) {
                        activity.startActivity<ActivityDetailsActivity>("activityId" to it.id)
                    }
                }, { item ->
                    if (UserController.isGuest()) {
                        activity.startActivity<GuestModeActivity>()
                    } else {
                        // The sign-up request carries the user id, the activity id and the user's
                        // mobile, with the other text fields left empty.
                        val bean = SignUpActivityBean(UserController.getUserInfo().user.id.toInt(), item.id.toInt(), "", "", "", "", "", UserController.getUserInfo().user.mobile, 1, 2)
                        DialogHelper.showLoadingDialog(activity)
                        activity.httpRequest(activity.apiStoresSmallActivity.postActivitySignUp(bean), {
                            // "0" shows a message that a fee is required, and "1" marks the item
                            // as signed up and redraws the list. "2" shows a failure message, and
                            // any other code does nothing.
                            when (it) {
                                "0" -> {
                                    activity.toastCenter(activity.getStringFromId(R.string.activity_signUp_fail_has_fee))
                                }

                                "1" -> {
                                    item.pc_user_activity_online_status = "1"
                                    activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter?.notifyDataSetChanged()
                                    activity.toastCenter(activity.getStringFromId(R.string.activity_signUp_success))
                                }

                                "2" -> {
                                    activity.toastCenter(activity.getStringFromId(R.string.activity_signUp_fail))
                                }
                            }
                        }, {
                        }, {
                            // The last callback closes the loading dialog, whatever the result of
                            // the request.
                            DialogHelper.dismissLoadingDialog()
                        })
                    }
                }, {
                    if (UserController.isGuest()) {
                        activity.startActivity<GuestModeActivity>()
                    } else {
                        // Activities in category "4" open an option dialog that shares through
                        // MiniProgramShareCallback2 instead of opening the details page.
                        if (it.category_id == "4") {
                            DialogHelper.showOptionDialog(activity, 1, MiniProgramShareCallback2(this@ActivityPageLoader, it))
                        } else {
                            activity.startActivity<ActivityDetailsActivity>("activityId" to it.id)
                        }
                    }
                })
            } else {
                activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter?.notifyDataSetChanged()
            }
            // execute(true) tells RetryTask that this page loaded.
            activity.retryTask.execute(true)
        }, {
            // execute(false) reports the failed request to RetryTask.
            activity.retryTask.execute(false)
        }, {
            // The final callback stops the refresh spinner, and the safe call skips this when the
            // layout has no refreshLayoutSR.
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }

}
