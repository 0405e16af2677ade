/*
 * Loads one page of public courses for a PublicCourseByTimeFragment and writes the result into
 * that fragment's shared lists and views. As a RetryTask, onRetry sends the request with the
 * current value of the shared pageToken. On success it merges the courses into the fragment's
 * courses list, rebuilds quarterList from it, switches between the empty view and the list, and
 * either creates the recycler adapter or refreshes it. Each of the three request handlers can
 * clear the swipe-refresh spinner, and the first two also tell pagePublic whether the page
 * finished successfully.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PublicCourseAdapter2
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.PublicPopListBean
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3HeraldActivity
import com.app.chuanghehui.ui.view.MyRecyclerView
import org.jetbrains.anko.startActivity
import java.util.concurrent.atomic.AtomicReference

class PublicCourseLoader internal constructor(private val fragment: PublicCourseByTimeFragment,
                        private val pageToken: AtomicReference<String?>) : RetryTask() {

  override fun onRetry(page: Int, retry: Int) {
    fragment.run {
      // The token is read when the request is sent, so a value set by another holder of the same
      // AtomicReference is used; null is sent as an empty string.
      httpRequest(apiSmall.getPublicCourseXCXByTime(pageToken.get() ?: "", UserController.getInstance().user.id,
              "$screenIndex"), {
        // If the fragment has no activity, all view work is skipped, and neither currentPage nor
        // pagePublic is updated.
        if (activity != null) {
          currentPage = page
          it?.run {
            if (count % pageSize > 0) pagePublic.setLimit(count / pageSize) else pagePublic.setLimit(count / pageSize + 1)
            if (pagePublic.isFirstPage()) {
              courses.clear()
            }
            if (courseList == null || courseList.isEmpty()) {
              // Nothing new arrived: only refresh an existing list, and leave the refresh state as it is
              if (view?.findViewById<MyRecyclerView>(R.id.publicCourseRv)?.adapter != null) {
                requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).adapter?.notifyDataSetChanged()
              }
              return@httpRequest
            }
            courses.addAll(courseList)
            quarterList.clear()
            // Only the first course's quarter entry gets the true flag. Every quarter entry is
            // rebuilt from the whole accumulated list, so earlier pages keep their positions.
            for (i in 0 until courses.size) {
              if (i == 0) {
                quarterList.add(PublicPopListBean(courses[i].quarter_time, true))
              } else {
                quarterList.add(PublicPopListBean(courses[i].quarter_time))
              }
            }
            if (courses.size == 0) {
              requireView().findViewById<View>(R.id.noContentView).visibility = View.VISIBLE
              requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).visibility = View.GONE
            } else {
              requireView().findViewById<View>(R.id.noContentView).visibility = View.GONE
              requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).visibility = View.VISIBLE
            }
            // The adapter is built only once and is given the same courses list that later pages
            // append to. Later loads then only need notifyDataSetChanged.
            if (view?.findViewById<MyRecyclerView>(R.id.publicCourseRv)?.adapter == null) {
              requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).adapter =
                      PublicCourseByTimeAdapter(requireActivity(), courses, { course ->
                        if (course.is_whole == 0) {
                          requireActivity().startActivity<CourseListV3HeraldActivity>("id" to course.id.toString(),
                                  "class_id" to 0)
                        } else {
                          requireActivity().startActivity<CourseListV3Activity>("id" to course.id.toString(),
                                  "fromAudio" to false, "class_id" to 0)
                        }
                      }, {
                // The second argument, 1 here and 2 below, tells the fragment's callback which
                // adapter action fired.
                callback?.onCallback(it, 1)
              }, {
                callback?.onCallback(it, 2)
              })
            } else {
              requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv).adapter?.notifyDataSetChanged()
            }
          }
          // This runs whenever the response arrives, even when it is null.
          pagePublic.finish(true)
          view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
        }
      }, {
        pagePublic.finish(false)
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
      }, {
        // This last handler only stops the spinner and leaves pagePublic untouched.
        view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
      })
    }
  }
}
