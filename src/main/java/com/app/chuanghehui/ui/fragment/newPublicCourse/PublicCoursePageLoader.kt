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
 * 某个公开课分类（子分类）下课程的分页加载，按当前排序和学习状态筛选
 */
class PublicCoursePageLoader internal constructor(private val fragment: PublicCourseFragment) : RetryTask() {

    override fun onRetry(page: Int, limit: Int) {
        fragment.run {
            httpRequest(apiSmall.getPublicCourseXCXByType("$sonId", "$page", "$pageSize", sortType,
                    UserController.getInstance().user.id, "$screenIndex"), {
                if (activity != null) {
                    pageNum = page
                    it?.run {
                        pagePublic.setLimit(if (count % pageSize > 0) count / pageSize + 1 else count / pageSize)
                        if (page == 1) {
                            courseList.clear()
                        }
                        courseList.addAll(mlist)
                        val rv = requireView().findViewById<MyRecyclerView>(R.id.publicCourseRv)
                        requireView().findViewById<View>(R.id.noContentView).visibility = if (courseList.isEmpty()) View.VISIBLE else View.GONE
                        rv.visibility = if (courseList.isEmpty()) View.GONE else View.VISIBLE
                        if (rv.adapter == null) {
                            rv.adapter = PublicCourseAdapter2(requireActivity(), courseList, { course ->
                                if (course.is_whole == 0) {
                                    requireActivity().startActivity<CourseListV3HeraldActivity>("id" to course.id.toString(), "class_id" to 0)
                                } else {
                                    requireActivity().startActivity<CourseListV3Activity>("id" to course.id.toString(),
                                            "fromAudio" to false, "class_id" to 0)
                                }
                            }, { category ->
                                // 点课程上的分类标签：切到该子分类
                                val index = getSonList().indexOfFirst { son -> son.id == category.id }
                                if (index >= 0) {
                                    setSelectedSon(category.id, index - 1)
                                    pagePublic.execute(true)
                                }
                            }, { category ->
                                val index = getSonList().indexOfFirst { son -> son.id == category.id }
                                if (index >= 0) {
                                    setSelectedSon(category.id, index - 1)
                                    pagePublic.execute(true)
                                }
                            })
                        } else {
                            rv.adapter?.notifyDataSetChanged()
                        }
                    }
                    pagePublic.finish(true)
                    view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
                }
            }, {
                pagePublic.finish(false)
                view?.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = false
            })
        }
    }
}
