/*
 * Loads one category's courses for CourseListFragment and writes the results into the fragment's
 * list, its empty-state view and its RecyclerView. The fragment creates this loader in
 * startLoading and runs it through RetryTask, which calls onRetry. Both success and error report
 * back through finish, and the refresh spinner is then cancelled on the UI thread.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CourseListAdapter
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import org.jetbrains.anko.startActivity

class CourseListLoader(fragment: CourseListFragment, categoryId: Int) : RetryTask() {
    private val catID = categoryId
    internal val fm = fragment
    override fun onRetry(page: Int, pagesize: Int) {
            // The request uses catID only, and page is just stored in currentPage. On the first
            // page the list is replaced, otherwise results are appended: 10 items held plus 5
            // returned gives 15.
            fm.httpRequest(fm.apiSmall.getPublicCourseOneCategorySmall(catID), success = {
                fm.currentPage = page
                if (fm.page.isFirstPage()) fm.courseList.clear()
                fm.courseList.addAll(it!!)
                if (fm.courseList.isEmpty()) {
                    fm.view?.findViewById<View?>(R.id.noContentView)?.visibility = View.VISIBLE
                } else {
                    fm.view?.findViewById<View?>(R.id.noContentView)?.visibility = View.GONE
                }
                val courseRV = fm.view?.findViewById<RecyclerView>(R.id.publicCourseRV)
                if (courseRV?.adapter == null) {
                    courseRV?.adapter = CourseListAdapter(fm.context!!, fm.courseList) {
                        fm.activity?.apply {
                            startActivity<CourseListV3Activity>("id" to "${it.id}", "fromAudio" to false, "class_id" to 0)
                        }
                    }
                } else {
                    courseRV?.adapter?.notifyDataSetChanged()
                }
                fm.page.finish(true)
            } ,error = {
                fm.page.finish(false)
            }, complete = {
                fm.activity?.apply {
                    runOnUiThread(CancelRefreshRunnable(this@CourseListLoader))
                }
            })
    }

}
