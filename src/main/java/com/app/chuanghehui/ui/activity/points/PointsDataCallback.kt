/*
 * Loads one page of video items for a KpDetailActivity when the paging retry hook fires, and
 * merges them into the activity's shared dataList. On the first successful load it attaches a
 * PlaybackGate adapter whose callbacks handle item taps, likes, sharing and link jumps. Later
 * loads only notify that adapter. The activity's autoPlay flag is read and cleared, so a pkId is
 * sent only on the first request after the flag is set. Of the two other callbacks passed to
 * httpRequest, both dismiss the loading dialog and stop the swipe refresh, and only the first also
 * finishes paging as failed.
 */
package com.app.chuanghehui.ui.activity.points

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.adapter.PlaybackGate
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.KpShareData
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.CourseSignUpDetailsActivity
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.my.VipCentreActivity
import com.app.chuanghehui.ui.view.DoubleLove
import org.jetbrains.anko.startActivity

/**
 * Keeps no state of its own; it reads and changes the activity's page, dataList, layoutManager,
 * currentPosition and flags directly.
 */
class PointsDataCallback(private val activity: KpDetailActivity) : RetryTask() {
    /**
     * page and limit are supplied by RetryTask; limit is also used below to work out the total
     * page count.
     */
    override fun onRetry(page: Int, limit: Int) {
        // pkId stays empty unless autoPlay is set and activity.pkId is zero or more.
        var pkId = ""
        if (activity.autoPlay) {
            // Cleared before the request, so the next page or refresh does not send pkId again.
            activity.autoPlay = false
            if (activity.pkId >= 0) {
                pkId = activity.pkId.toString()
            }
        }
        DialogHelper.showLoadingDialog(activity)
        activity.httpRequest(activity.apiStores.getVLogData(activity.typeId.toString(), pkId, page, limit), { bean ->
            bean?.let { v ->
                activity.page.setLimit(if (Math.ceil(v.total.div(limit.toDouble())) <= 1) 1 else Math.ceil(v.total.div(limit.toDouble())).toInt())
                // The page count is set just above: total 45 with limit 20 gives ceil(2.25) = 3,
                // and any total up to 20, including 0, gives 1.
                if (activity.page.isFirstPage()) {
                    activity.layoutManager?.let {
                        activity.scrollToPosition(it, activity.findViewById<RecyclerView>(R.id.mRecyclerView), 0)
                    }
                    // On the first page the list is scrolled to the top and cleared, so a refresh
                    // replaces the items instead of appending to them.
                    activity.dataList.clear()
                }
                activity.dataList.addAll(v.data)
                // A missing adapter marks the first successful load; the adapter is built once
                // here, and later loads take the else branch.
                if (activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter == null) {
                    activity.setupListeners()
                    activity.findViewById<RecyclerView>(R.id.mRecyclerView)?.let {
                        // The adapter gets the same dataList instance, so items added later show
                        // up after notifyDataSetChanged. The lambdas handle, in order: item tap,
                        // like, share and link, and the trailing lambda calls
                        // showDataNetworkDialog.
                        it.adapter = PlaybackGate(activity, activity.windowManager.defaultDisplay, activity.dataList as ArrayList<VLogVideoItemBean.Data>, {
                            // Guests are sent to GuestModeActivity instead of opening the item.
                            if (UserController.isGuest()) {
                                activity.startActivity<GuestModeActivity>()
                            } else {
                                activity.showItem(it)
                            }
                        }, { v ->
                            if (UserController.isGuest()) {
                                activity.startActivity<GuestModeActivity>()
                            } else {
                                // Sends status "1" to like when if_like is 0, and "0" otherwise;
                                // local state changes only in the success callback.
                                activity.httpRequest(activity.apiStores.getLikeVideo(mapOf("video_id" to v.pkid.toString(), "status" to if (v.if_like == 0) "1" else "0")), {
                                    v.if_like = if (v.if_like == 0) 1 else 0
                                    if (v.if_like == 0) {
                                        // Un-liking lowers the count and liking raises it, so 5
                                        // becomes 4 on un-like.
                                        v.like_num--
                                    } else {
                                        v.like_num++
                                    }
                                    val mRecyclerView = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
                                    // Updates the row at activity.currentPosition when a layout
                                    // manager is attached; otherwise mViewHolder is null and every
                                    // view update below is skipped.
                                    val mViewHolder = if (mRecyclerView == null || mRecyclerView.layoutManager == null) {
                                        null
                                    } else {
                                        mRecyclerView.layoutManager?.findViewByPosition(activity.currentPosition)
                                    }
                                    // A positive count is shown formatted by AppUtils.formatCount;
                                    // zero or less shows the fixed label text.
                                    mViewHolder?.findViewById<TextView>(R.id.tvLike)?.text = if (v.like_num > 0) AppUtils.formatCount(v.like_num).toString() else "收藏"
                                    val onLikeDrawable = activity.resources.getDrawable(R.drawable.ic_point_like_on)
                                    val offLikeDrawable = activity.resources.getDrawable(R.drawable.ic_point_like_off)
                                    // setCompoundDrawables draws with the drawable's own bounds,
                                    // so they are set to its minimum size first; without this the
                                    // icon would not show.
                                    onLikeDrawable.setBounds(0, 0, onLikeDrawable.minimumWidth, onLikeDrawable.minimumHeight)
                                    offLikeDrawable.setBounds(0, 0, offLikeDrawable.minimumWidth, offLikeDrawable.minimumHeight)
                                    if (v.if_like == 0) {
                                        mViewHolder?.findViewById<DoubleLove>(R.id.doubleLove)?.setIsLike(false)
                                        mViewHolder?.findViewById<android.widget.TextView>(R.id.tvLike)?.setCompoundDrawables(null, offLikeDrawable, null, null)
                                    } else {
                                        mViewHolder?.findViewById<DoubleLove>(R.id.doubleLove)?.setIsLike(true)
                                        mViewHolder?.findViewById<android.widget.TextView>(R.id.tvLike)?.setCompoundDrawables(null, onLikeDrawable, null, null)
                                    }
                                })

                            }
                        }, { v ->
                            EventTracker2.reportKnowledgePointShare("课程海报",v)
                            // The view-count line is left empty when play_num is 0.
                            DialogHelper.showKpShareDialog(
                                    activity, KpShareData(v.title, v.share_cover, if (v.play_num > 0) "${v.playNumStr}次观看" else "",
                                    "我是 ${UserController.getUserInfo().user.nickname}",
                                    "邀请你一起学《${MyApp.shareTitle}》", v.share_url, itemData = v)
                            )
                        }, { v ->
                            when (v.type) {
                                // type 1 opens a course list, 2 an activity page, 3 a web page,
                                // and 4 an in-app target picked by app_type; any other value does
                                // nothing.
                                1 -> {
                                    activity.startActivity<CourseListV3Activity>("id" to v.target_value, "fromAudio" to false, "class_id" to 0)
                                }
                                2 -> {
                                    activity.startActivity<ActivityDetailsActivity>("activityId" to v.target_value)
                                }
                                3 -> {
                                    WebViewActivity.openUrl(activity, v.target_value, "")
                                }
                                4 -> {
                                    when (v.app_type) {
                                        1 -> {
                                            activity.startActivity<CourseSignUpDetailsActivity>("plan_id" to v.app_target_value.toString())
                                        }
                                        2 -> {
                                            activity.skipPublicCourse()
                                        }
                                        3 -> {
                                            activity.startActivity<VipCentreActivity>("tabIndex" to 1)
                                        }
                                    }
                                }
                            }
                        }) {
                            activity.showDataNetworkDialog()
                        }
                    }
                    // Also called once right after the adapter is first attached.
                    activity.showDataNetworkDialog()
                } else {
                    activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter?.notifyDataSetChanged()
                }
                if (activity.showComment) {
                    // When showComment is set, the first item of this page is opened.
                    activity.showItem(v.data[0])
                }
                // Marks the page load as successful, then closes the loading dialog.
                activity.page.finish(true)
                DialogHelper.dismissLoadingDialog()
            }
        }, {
            DialogHelper.dismissLoadingDialog()
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
            // This callback marks paging as failed.
            activity.page.finish(false)
        }, {
            // Unlike the callback above, this one does not call page.finish.
            DialogHelper.dismissLoadingDialog()
            activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }
}
