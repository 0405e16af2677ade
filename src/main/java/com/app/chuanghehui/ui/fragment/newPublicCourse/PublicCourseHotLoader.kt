package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.PublicCourseAdapter2
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.ui.activity.home.course.CourseListV3Activity
import com.app.chuanghehui.ui.activity.home.course.CourseListV3HeraldActivity
import com.app.chuanghehui.ui.view.MyRecyclerView
import org.jetbrains.anko.startActivity

/**
 * 公开课"最热"列表的分页加载（全部分类，按学习人数排序）
 */
class PublicCourseHotLoader internal constructor(private val fragment: PublicCourseByTimeFragment) : RetryTask() {

    override fun onRetry(page: Int, limit: Int) {
        fragment.run {
            httpRequest(apiSmall.getPublicCourseXCXByType("", "$page", "$pageSize", sortType,
                    UserController.getInstance().user.id, "$screenIndex"), {
                if (activity != null) {
                    currentPageHot = page
                    it?.run {
                        pagePublicHot.setLimit(if (count % pageSize > 0) count / pageSize + 1 else count / pageSize)
                        if (page == 1) {
                            coursesByType.clear()
                        }
                        coursesByType.addAll(mlist)
                        val rv = requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv1)
                        requireView().findViewById<View>(R.id.noContentView).visibility = if (coursesByType.isEmpty()) View.VISIBLE else View.GONE
                        rv.visibility = if (coursesByType.isEmpty()) View.GONE else View.VISIBLE
                        if (rv.adapter == null) {
                            rv.adapter = PublicCourseAdapter2(requireActivity(), coursesByType, { course ->
                                if (course.is_whole == 0) {
                                    requireActivity().startActivity<CourseListV3HeraldActivity>("id" to course.id.toString(), "class_id" to 0)
                                } else {
                                    requireActivity().startActivity<CourseListV3Activity>("id" to course.id.toString(),
                                            "fromAudio" to false, "class_id" to 0)
                                }
                            }, {
                                callback?.onCallback(it, 1)
                            }, {
                                callback?.onCallback(it, 2)
                            })
                        } else {
                            rv.adapter?.notifyDataSetChanged()
                        }
                    }
                    pagePublicHot.finish(true)
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
                }
            }, {
                pagePublicHot.finish(false)
                view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
            })
        }
    }
}
