/*
 * Shows the user's course list. onCreate builds the layout, wires the listeners and the adapter,
 * then fetches the courses once. A non-empty result fills the adapter, marks loading as finished
 * and reveals the "choose more" button. The refresh spinner stops on every completion, whether the
 * request succeeded or failed. Companion helpers expose the private adapter and fetch so that
 * separate listener classes can drive a refresh.
 */
package com.app.chuanghehui.ui.activity.study

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.dp2px
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.study.adapter.MyCourseAdapter
import kotlinx.android.synthetic.main.activity_course_simple_list.*

/**
 * @des 我的课程列表
 */
class MyCourseListActivity : BaseActivity() {

    private var adapter: MyCourseAdapter? = null


    private fun setupViews() {
        // The 20dp top padding is converted to pixels for this screen's density.
        rvCourseList.setPadding(0, dp2px(this, 20f).toInt(), 0, 0)
        srlList.setOnRefreshListener(MyCourseRefreshListener(this))
        tvChooseMore.setOnClickListener(BusinessStudyClickListener(this))

        adapter = MyCourseAdapter(this, true)
        rvCourseList.initLinear(adapter)
    }

    private fun requestData() {
        // A null or empty result leaves the adapter and button untouched, so a list loaded earlier
        // stays on screen after a refresh.
        httpRequest(getApiStores().getMyCourses(1), success = {
            if (!it.isNullOrEmpty()) {
                adapter?.setData(it)
                adapter?.setLoadEnd(true)
                tvChooseMore.setVisible(true)
            }
        }, error = {
        }, complete = {
            srlList.isRefreshing = false
        })
    }

    companion object {
        /**
         * Companion members can read the class's private members, which lets outside listeners
         * reach them without making them public.
         */
        fun getAdapter(activity: MyCourseListActivity) = activity.adapter
        fun refreshData(activity: MyCourseListActivity) = activity.requestData()
    }

    override fun initToolBar(
        toolbar: androidx.appcompat.widget.Toolbar?,
        toolbar_title: TextView?,
        toolbar_chapter_downbtn: TextView?,
        iv_toolbarright_img: ImageView?
    ) {
        super.initToolBar(toolbar, toolbar_title, toolbar_chapter_downbtn, iv_toolbarright_img)
        toolbar_title?.text = "我的课程"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_course_simple_list)
        setupViews()
        requestData()
    }
}
