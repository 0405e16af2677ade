/*
 * Shows one category's courses in a pull-to-refresh list and keeps the category id across saved
 * state. onViewCreated wires the listeners, restores the id and calls startLoading. startLoading
 * turns on the refresh spinner and runs a CourseListLoader kept in page, and that loader fills
 * courseList and currentPage. The root view is inflated once and reused.
 */
package com.app.chuanghehui.ui.fragment.controlbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.PublicCourseBeanSmall

class CourseListFragment : BaseFragment() {
    private var categoryId: Int = 0
    /**
     * The loader clears or appends to this same instance, and the adapter it builds holds this
     * instance too.
     */
    internal val courseList = ArrayList<PublicCourseBeanSmall.Course.list>()
    private var rootView3: View? = null
    /**
     * Assigned only in startLoading, so calling reloadPage before onViewCreated throws.
     */
    internal lateinit var page: RetryTask
    internal var currentPage = 1

    internal fun reloadPage() {
        page.execute(true)
    }

    private fun startLoading(position: Int) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.isRefreshing = true
        page = CourseListLoader(this, position)
        page.execute(true)
    }

    private fun initListeners() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayoutSR)?.setOnRefreshListener(RefreshListener2(this))

        requireView().findViewById<RecyclerView>(R.id.publicCourseRV)?.addOnScrollListener(ScrollListener())
    }

    /**
     *将categoryId保存在本地中
     */
    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView3 == null) {
            rootView3 = inflater.inflate(R.layout.fragment_courses_list, container, false)
        }

        return rootView3
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A view can have only one parent, so removing the cached view here lets a later
        // onCreateView return it again.
        if (rootView3 != null) {
            (rootView3?.parent as? ViewGroup)?.removeView(rootView3)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("CategoryId", categoryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.noContentTV)?.text = "暂无内容"
        initListeners()
        // With no saved key, the value from setCategoryId stays, or 0 if it was never set.
        savedInstanceState?.let { categoryId = it.getInt("CategoryId", categoryId) }
        startLoading(categoryId)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.apply {
            // Runs after onViewCreated, so this does not change the load already started.
            categoryId = getInt("CategoryId")
        }
    }
}
