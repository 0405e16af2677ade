/*
 * Shows a paged course list whose toolbar title comes from the launching intent's "title" extra.
 * onCreate reads the title, builds the layout, then calls setupViews to create a page loader bound
 * to this activity. initPageLoad hands that loader to the list together with the adapter and the
 * swipe layout. Companion accessors expose the loader and the adapter to the separate refresh,
 * open and loader classes.
 */
package com.app.chuanghehui.ui.activity.study

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.commom.utils.initLinearVertical
import com.app.chuanghehui.commom.utils.initPageLoad
import com.app.chuanghehui.ui.activity.study.adapter.StudyRecordSimpleAdapter
import kotlinx.android.synthetic.main.activity_course_simple_list.*

class SingleCoursesListActivity : BaseActivity() {

    // This is only assigned in setupViews, so any read before onCreate reaches that call throws
    // UninitializedPropertyAccessException.
    lateinit var pageUtil: RetryTask
    lateinit var adapter: StudyRecordSimpleAdapter


    // This stays null when the intent carries no "title" extra, so the toolbar title is blank.
    private var title: String? = null

    private fun setupViews() {
        pageUtil = SingleCoursesPageLoader(this)

        srlList.setOnRefreshListener(SingleCoursesRefreshListener(this))
        tvChooseMore.setOnClickListener(SingleCoursesOpenListener(this))

        adapter = StudyRecordSimpleAdapter(this)
        rvCourseList.initLinearVertical(this, adapter)
        rvCourseList.initPageLoad(adapter, pageUtil, srlList, showFailLayout = false)
    }

    companion object {
        fun getPageUtil(activity: SingleCoursesListActivity) = activity.pageUtil
        fun getAdapter(activity: SingleCoursesListActivity) = activity.adapter
    }

    override fun initToolBar(
        toolbar: androidx.appcompat.widget.Toolbar?,
        toolbar_title: TextView?,
        toolbar_chapter_downbtn: TextView?,
        iv_toolbarright_img: ImageView?
    ) {
        super.initToolBar(toolbar, toolbar_title, toolbar_chapter_downbtn, iv_toolbarright_img)
        toolbar_title?.text = title

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        setContentViewWithToolBar(R.layout.activity_course_simple_list)
        setupViews()
        // This must follow setupViews, because pageUtil is a lateinit property that setupViews
        // assigns.
        pageUtil.execute(true)
    }
}
