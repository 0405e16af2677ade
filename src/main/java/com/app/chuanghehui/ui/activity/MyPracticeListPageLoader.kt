/*
 * Loads one page of the user's exercises from the API into the activity's shared list and keeps
 * the title, empty view and list view in step with it. The caller supplies page and pageSize to
 * onRetry. On success the response sets the title count and page limit, replaces or extends the
 * activity's exercises, builds the adapter once and later only refreshes it, then marks the page
 * finished as successful. On failure the page is marked finished as unsuccessful. A last callback
 * closes the loading dialog and stops the refresh indicator.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.MyExercisesAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3MBAActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import org.jetbrains.anko.startActivity

class MyPracticeListPageLoader : RetryTask {

    /**
     * Source of all shared state used here: exercises list, page tracker, courseId, classId and
     * type.
     */
    private val activity: MyPracticeListActivity

    constructor(activity: MyPracticeListActivity) : super() {
        this.activity = activity
    }

    override fun onRetry(page: Int, pageSize: Int) {
        activity.httpRequest(
                activity.getApiStores().getAllExercise(page, pageSize, activity.courseId, activity.classId),
                { bean ->
                    bean?.also { it ->
                        activity.findViewById<TextView>(R.id.tv_toolbar_title)?.also { view ->
                            view.text = "我的练习 (" + it.total + ")"
                        }
                        // lastPage becomes the page tracker's limit, so it can tell when no
                        // further pages remain.
                        activity.page.setLimit(it.lastPage)
                        // A first-page load replaces the list (for example on refresh); later
                        // pages append to it.
                        if (activity.page.isFirstPage()) {
                            activity.exercises.clear()
                        }
                        activity.exercises.addAll(it.data)
                        // Emptiness is checked after appending, so an empty later page still shows
                        // the list if earlier items exist.
                        if (activity.exercises.isEmpty()) {
                            activity.findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
                            activity.findViewById<RecyclerView>(R.id.practiceRecy).visibility = View.GONE
                        } else {
                            activity.findViewById<View>(R.id.noContentView).visibility = View.GONE
                            activity.findViewById<RecyclerView>(R.id.practiceRecy).visibility = View.VISIBLE
                        }
                        // The adapter is created only once and keeps the activity's exercises
                        // list, so later loads only need a notify.
                        if (activity.findViewById<RecyclerView>(R.id.practiceRecy).adapter == null) {
                            (activity.findViewById<RecyclerView>(R.id.practiceRecy).itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
                            activity.findViewById<RecyclerView>(R.id.practiceRecy).adapter = MyExercisesAdapter(activity, activity.exercises, activity.type, {
                                activity.startActivity<ExerciseDetailActivity>(Pair("user_id", it.user_id.toString()), Pair("ugc_id", it.ugc_id.toString()), Pair("object_type", it.object_type.toString()))
                            }, {
                                // Category 1 opens the standard course list, 2 the MBA one; any
                                // other category does nothing.
                                when (it.category) {
                                    1 -> activity.startActivity<CourseListV3Activity>(Pair("id", it.course_id.toString()), Pair("fromAudio", false), Pair("class_id", it.class_id))
                                    2 -> activity.startActivity<CourseListV3MBAActivity>(Pair("id", it.course_id.toString()), Pair("fromAudio", false), Pair("class_id", it.class_id))
                                }
                            })
                        } else {
                            activity.findViewById<RecyclerView>(R.id.practiceRecy).adapter?.notifyDataSetChanged()
                        }
                        // Reached only for a non-null response; a null bean skips every update,
                        // including this call.
                        activity.page.finish(true)
                    }
                },
                { activity.page.finish(false) },
                {
                    // Clears both loading indicators so neither stays visible after the request.
                    DialogHelper.dismissLoadingDialog()
                    activity.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
                })
    }

}
