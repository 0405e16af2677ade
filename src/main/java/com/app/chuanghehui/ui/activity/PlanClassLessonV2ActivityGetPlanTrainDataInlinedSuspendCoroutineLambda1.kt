/*
 * Handles the result of a plan-data request. It closes the loading dialog, stores the returned
 * PlanTrainBean on the activity and resumes the waiting coroutine with it. It then pushes share
 * info, titles, focus courses and flattened course items into the activity's fields and views.
 * With a null result, only the dialog and the refresh spinner are cleared.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromLocalSharedPreferences
import com.app.chuanghehui.model.PlanTrainBean
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * It touches activity views, so it must be invoked on the main thread.
 */
internal class PlanClassLessonV2ActivityGetPlanTrainDataInlinedSuspendCoroutineLambda1(val continuation: Continuation<PlanTrainBean>, val activity: PlanClassLessonV2Activity) : Function1<PlanTrainBean?, Unit> {
    override fun invoke(result: PlanTrainBean?) {
        DialogHelper.dismissLoadingDialog()
        result?.also { bean ->
            activity.planTrainBean = bean
            // Hands the loaded plan back to the suspended caller
            continuation.takeIf { activity.planTrainBean != null }?.resume(activity.planTrainBean!!)
            activity.shareUrl = bean.shareDetail.shareUrl
            activity.shareTitle = bean.shareDetail.shareTitle
            activity.shareDescription = bean.shareDetail.shareDesc
            activity.shareImg = bean.shareDetail.shareImage
            // Saved so the button styling below can branch on it; 0 selects the locked styling.
            activity.courseUnlockState = bean.course_is_unclock
            activity.isMinimbaBasic = bean.is_minimba_basic

            activity.findViewById<CollapsingToolbarLayout>(R.id.coll_layout).title = bean.name
            activity.findViewById<TextView>(R.id.toolbarTitleTv).text = bean.name
            // The red score dot shows only when score_has_new is exactly 1; any other value hides
            // it.
            if (bean.score_has_new == 1) {
                activity.findViewById<ImageView>(R.id.iv_red_score).visibility = View.VISIBLE
            } else {
                activity.findViewById<ImageView>(R.id.iv_red_score).visibility = View.GONE
            }
            // The admission notice appears only if has_check is 0 and the AddmissionDialog
            // preference is null or empty.
            if (bean.has_check == 0 && activity.getStringFromLocalSharedPreferences("AddmissionDialog").isNullOrEmpty()) {
                activity.showAdmissionNoticeDialog()
            }
            activity.showEvaluationEntrance(bean)
            // Cleared before refilling, so a repeated load replaces entries rather than
            // duplicating them.
            activity.focusCourses.clear()
            if (!bean.focus_course.isEmpty())
                activity.focusCourses.addAll(bean.focus_course)
            if (activity.focusCourses.size == 0) {
                activity.findViewById<TextView>(R.id.tv_major).visibility = View.GONE
            }
            // Throws if mRecyclerView1 has no adapter yet, so the adapter must be set before this
            // callback runs.
            activity.findViewById<RecyclerView>(R.id.mRecyclerView1).adapter!!.notifyDataSetChanged()
            activity.courseItems.clear()
            // Flattens every section's items in order; for example, sections of 2 and 3 items give
            // 5 entries.
            for (i in 0..bean.course_data.lastIndex) {
                activity.courseItems.addAll(bean.course_data[i].items)
            }
            // The last flagged item wins: flags at 1 and 4 leave selectedTabIndex at 4; with none
            // flagged, both fields keep their previous values.
            for (i in 0..activity.courseItems.lastIndex) {
                if (activity.courseItems[i].is_last_study == 1) {
                    activity.selectedTabIndex = i
                    activity.isAllExpanded = true
                }
            }
            // getOrNull skips expansion when the index is past the end, and only an unlocked item
            // is expanded.
            if (activity.courseItems.getOrNull(activity.selectedTabIndex)?.is_unclock == 1)
                activity.courseItems[activity.selectedTabIndex].isExpend = true
            // Lists of 1 to 3 items get a 1920 px minimum height; an empty list, or one with 4 or
            // more items, gets 0.
            if (activity.courseItems.isNotEmpty() && activity.courseItems.size < 4) {
                activity.findViewById<RelativeLayout>(R.id.ll_recy).minimumHeight = 1920
            } else {
                activity.findViewById<RelativeLayout>(R.id.ll_recy).minimumHeight = 0
            }
            activity.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.notifyDataSetChanged()
            // Locked shows a grey "course about to unlock" label; unlocked shows a brown label,
            // "locate last study" if a last-studied item was found, else "start learning now".
            if (activity.courseUnlockState == 0) {
                activity.findViewById<TextView>(R.id.tv_locate_last_Study).text = "课程即将解锁"
                activity.findViewById<TextView>(R.id.tv_locate_last_Study).setTextColor(Color.parseColor("#B2B2B2"))
                activity.findViewById<TextView>(R.id.tv_locate_last_Study).setBackgroundResource(R.drawable.bg_tv_locate_last_study_42a)
            } else{
                activity.findViewById<TextView>(R.id.tv_locate_last_Study).setBackgroundResource(R.drawable.bg_tv_locate_last_study_383)
                activity.findViewById<TextView>(R.id.tv_locate_last_Study).setTextColor(Color.parseColor("#654F2F"))
                if(activity.isAllExpanded)
                    activity.findViewById<TextView>(R.id.tv_locate_last_Study).text = "定位上次学习"
                else
                    activity.findViewById<TextView>(R.id.tv_locate_last_Study).text = "立即开始学习"
            }
        }
        // Runs outside the null check, so the spinner stops for null results too.
        activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR).isRefreshing = false
    }
}
