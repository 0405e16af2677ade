/*
 * Loads one page of activities in a category for ActivityCategoryActvity and keeps its list screen
 * in step with the result. RetryTask calls onRetry with a page number and size. The success
 * callback sets the paging limit, merges the rows into the activity's shared activityList, toggles
 * the empty view and builds or refreshes the adapter. Adapter callbacks open details, send a
 * sign-up request or branch on guest status and category. Each request ends by reporting success
 * or failure to activity.page and stopping the refresh spinner.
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

class ActivityCategoryLoader(val activity: ActivityCategoryActvity) : RetryTask() {


    override fun onRetry(page: Int, pageSize: Int) {

        // The category is activity.id, and user mobile and id come from UserController; the other
        // filters are passed as fixed strings.
        activity.httpRequest(
            activity.apiStoresSmallActivity.getActivityType(
                page.toString(),
                pageSize.toString(),
                UserController.getUserInfo().user.mobile,activity.id,"","","","","1",UserController.getUserInfo().user.id.toString()
            ), { it ->
            activity.page.setLimit(if (Math.ceil((it?.count?.toInt()?:throw NullPointerException()).toDouble() / pageSize) <= 1) 1 else Math.ceil(it.count?.toInt()!!.toDouble() / pageSize).toInt())

            // Clearing only on the first page makes a refresh replace the list, while later pages
            // append to it.
            if (activity.page.isFirstPage()){
                activity.activityList.clear()
            }
            if (it?.activityList?.isNotEmpty() == true){
                activity.activityList.addAll(it.activityList)
            }

            // The empty view is driven by the merged list, not by the current page, so an empty
            // later page keeps the earlier rows visible.
            if (activity.activityList.isEmpty()) {
                activity.findViewById<View>(R.id.inNoContent).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.noContentTV).text = "暂无活动"
                activity.findViewById<RecyclerView>(R.id.listRecyContent).visibility = View.GONE
            } else {
                activity.findViewById<View>(R.id.inNoContent).visibility = View.GONE
                activity.findViewById<RecyclerView>(R.id.listRecyContent).visibility = View.VISIBLE
            }
            // The adapter is created once over activityList itself, so later pages only need
            // notifyDataSetChanged. time_now is read only from the response that creates it.
            if (activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter == null) {
                activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter = ActivityAdapter(activity,activity.activityList,it!!.time_now,false,{
                    // isClickAllowed guards only this navigation to details, not sign-up or the
                    // offline button.
                    if (AppUtils.isClickAllowed())
                        activity.startActivity<ActivityDetailsActivity>("activityId" to it.id)
                },{ item ->
                    if (UserController.isGuest()) {
                        activity.startActivity<GuestModeActivity>()
                    } else {
                        // The request uses the logged-in user's id and mobile plus the item id,
                        // with the other fields left empty.
                        val bean = SignUpActivityBean(
                            UserController.getUserInfo().user.id.toInt(),
                            item.id.toInt(),
                            "",
                            "",
                            "",
                            "",
                            "",
                            UserController.getUserInfo().user.mobile,
                            1,
                            2
                        )
                        // The loading dialog is shown before the call and dismissed by the last
                        // lambda passed to httpRequest.
                        DialogHelper.showLoadingDialog(activity)
                        activity.httpRequest(
                            activity.apiStoresSmallActivity.postActivitySignUp(bean),
                            {
                                // Only the result strings "0", "1" and "2" show a toast; any other
                                // value changes nothing.
                                when(it){
                                    "0"->{
                                        activity.toastCenter(
                                            activity.getStringFromId(
                                                R.string.activity_category_empty
                                            )
                                        )
                                    }
                                    "1"->{
                                        // Marking the item locally and redrawing shows the new
                                        // status without reloading the page.
                                        item.pc_user_activity_online_status = "1"
                                        activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter?.notifyDataSetChanged()
                                        activity.toastCenter(
                                            activity.getStringFromId(
                                                R.string.activity_category_switched
                                            )
                                        )
                                    }
                                    "2"->{
                                        activity.toastCenter(
                                            activity.getStringFromId(
                                                R.string.activity_category_offline
                                            )
                                        )
                                    }
                                }
                            },
                            {},
                            { DialogHelper.dismissLoadingDialog() })
                    }
                },
                    onSignUpOffLineClick = listener@{
                        when{
                            UserController.isGuest() -> {
                                activity.startActivity<GuestModeActivity>()
                            }
                            // Category "4" opens an option dialog whose listener gets this loader
                            // and the tapped item; other categories go to the details screen.
                            it.category_id=="4" -> {
                                DialogHelper.showOptionDialog(
                                    activity,
                                    1,
                                    OptionClickListener(this@ActivityCategoryLoader,it)
                                )
                                return@listener
                            }
                            else -> {
                                activity.startActivity<ActivityDetailsActivity>("activityId" to it.id)
                            }
                        }
                    })


            } else {

                activity.findViewById<RecyclerView>(R.id.listRecyContent).adapter?.notifyDataSetChanged()

            }

            // Reporting success lets the pager accept the next page; the failure branch reports
            // false instead.
            activity.page.finish(true)
        },{
            activity.page.finish(false)
        },{activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing=false})
    }


}
