/*
 * Loads one page of practice exercises for PracticeFragment through the RetryTask hook onRetry,
 * and merges each response into the shared ExerciseCache list. On success the local judge1 sets
 * the page count, shows the total, replaces or extends the cache, switches between the list and
 * the empty placeholder, builds the adapter once, and reports success to fragment.page. On error
 * the page is finished with failure, and the complete callback clears the refresh spinner.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.ExerciseListAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.ExercisesBean
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ExerciseDetailActivity
import com.app.chuanghehui.ui.view.MyListView
import org.jetbrains.anko.startActivity
import kotlin.math.ceil

class ExerciseListPresenter(val fragment: PracticeFragment): RetryTask() {

    override fun onRetry(page: Int, limit: Int) {

        // Runs only from the success callback and returns early when the fragment has no activity,
        // so a response that arrives after detach changes no views.
        fun judge1(it: ExercisesBean?){
            if (fragment.activity == null) return
            // 按每页条数计算总页数，至少为 1
            fragment.page.setLimit(if (ceil(it?.total!!/limit.toDouble())<=1) 1 else  ceil(it!!.total.toDouble()/limit).toInt())
            // Shows the total followed by a closing parenthesis, so a total of 45 gives the text
            // "45)".
            fragment.view?.findViewById<TextView>(R.id.othersPractice)?.text = "" + it!!.total + ")"
            // The first page empties the cache, so a refresh replaces the list; later pages are
            // appended to what is already there.
            if (fragment.page.isFirstPage()){
                PracticeFragment.ExerciseCache.getExercises().clear()
            }
            PracticeFragment.ExerciseCache.getExercises().addAll(it!!.data)
            // Emptiness is checked after the merge, so the noData view appears only when no
            // exercise has been loaded at all.
            if (PracticeFragment.ExerciseCache.getExercises().isEmpty()){
                fragment.requireView().findViewById<MyListView>(R.id.purchasedRecy).visibility = View.GONE
                fragment.requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.VISIBLE
            }else{
                fragment.requireView().findViewById<MyListView>(R.id.purchasedRecy).visibility = View.VISIBLE
                fragment.requireView().findViewById<RelativeLayout>(R.id.noData).visibility = View.GONE
            }
            // The adapter is created only while the list has none; it is built over the cache
            // list, and later pages reach it through setData below.
            if (fragment.requireView().findViewById<MyListView>(R.id.purchasedRecy).adapter==null) {
                fragment.adapter = ExerciseListAdapter(
                    fragment.requireActivity(),
                    PracticeFragment.ExerciseCache.getExercises(),
                    { exercise ->
                        if (UserController.isGuestMode()){
                            // Item click: guests are sent to the guest mode screen, and other
                            // users open the exercise detail with the ids passed as strings.
                            fragment.activity?.startActivity<GuestModeActivity>()
                        } else fragment.activity?.startActivity<ExerciseDetailActivity>(
                            "user_id" to exercise.user_id.toString(),
                            "ugc_id" to exercise.ugc_id.toString(),
                            "object_type" to exercise.object_type.toString()
                        )
                    },
                    { exercise ->
                        if (UserController.isGuestMode()){
                            fragment.activity?.startActivity<GuestModeActivity>()
                        } else {
                            // Like toggle: sends "0" when the exercise is already liked and "1"
                            // when it is not.
                            fragment.httpRequest(
                                fragment.api.updateLikeExercise(
                                    exercise.id.toString(),
                                    if (exercise.is_like) "0" else "1"
                                ), {
                                    // On success, every cached entry with the same id is flipped;
                                    // for example, a liked entry with 10 likes becomes unliked
                                    // with 9.
                                    PracticeFragment.ExerciseCache.getExercises().forEach { data ->
                                        if (exercise.id == data.id) {
                                            data.is_like = !data.is_like
                                            if (data.is_like) {
                                                data.likes_count++
                                            } else data.likes_count--
                                        }
                                    }
                                    fragment.adapter?.setData(PracticeFragment.ExerciseCache.getExercises())
                                }, {}
                            )
                        }
                    }
                )
                fragment.view?.findViewById<MyListView>(R.id.purchasedRecy)?.adapter = fragment.adapter
            }
            // Runs on every page, including those where the adapter already existed.
            fragment.adapter?.setData(PracticeFragment.ExerciseCache.getExercises())
            // Success is reported to the pager only after the list and placeholder have been
            // updated.
            fragment.page.finish(true)
        }

        // The request combines the fragment's subjectId and classId with the page and limit that
        // RetryTask passes in.
        fragment.httpRequest(fragment.api.getExercise(fragment.subjectId, fragment.classId, page, limit),success = {
            judge1(it)
        }, error = {
            fragment.page.finish(false)
        }, complete = {
            fragment.view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        })
    }

}
