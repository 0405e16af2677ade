package com.app.chuanghehui.ui.activity.home.controlbar

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.PublicCourseBeanCategorySmall
import com.app.chuanghehui.ui.fragment.controlbar.CourseHomeFragment
import com.app.chuanghehui.ui.fragment.controlbar.CourseListFragment
import kotlinx.android.synthetic.main.activity_business_public_course.*

/**
 * 公开课（首页 + 分类）
 */
class BusinessPublicCourseActivity : BaseActivity() {

    internal var position = 0
    internal lateinit var page: RetryTask
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    internal var categories: ArrayList<PublicCourseBeanCategorySmall> = ArrayList()
        set(value) {
            field = value
            setupPager()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_business_public_course)
        setStatusBarColor()
        val expanded = kotlin.jvm.internal.Ref.BooleanRef()
        val fromAngle = kotlin.jvm.internal.Ref.FloatRef()
        val toAngle = kotlin.jvm.internal.Ref.FloatRef()
        iconDown.setOnClickListener(ArrowRotateClickListener(this, expanded, fromAngle, toAngle))
        allCategoryTV.setOnTouchListener(IconDownTouchListener(this))
        publicCourseTL.addOnTabSelectedListener(PublicCourseTabListener(this))
        page = PublicCourseCategoryLoader(this)
        page.execute(true)
    }

    private fun setupPager() {
        fragments.clear()
        titles.clear()
        fragments.add(CourseHomeFragment())
        titles.add("推荐")
        categories.forEach {
            val fragment = CourseListFragment()
            fragment.arguments = bundleOf("CategoryId" to it.id)
            fragments.add(fragment)
            titles.add(it.category)
        }
        publicCourseVP.adapter = CoursePagerAdapter(supportFragmentManager)
        publicCourseVP.offscreenPageLimit = 2
        publicCourseTL.setupWithViewPager(publicCourseVP)
        publicCourseTL.getTabAt(position)?.select()
    }

    /**
     * 首页分类"更多"：跳到该分类
     */
    fun selectTab(index: Int) {
        publicCourseTL.post(SelectTabRunnable(this, index))
    }

    // 展开全部分类
    fun showCategories() {
        allCategoryTV.visibility = View.VISIBLE
        publicCourseTL.visibility = View.INVISIBLE
    }

    fun hideCategories() {
        publicCourseTL.post(ShowCategoryTabsRunnable(this))
    }

    private inner class CoursePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence? = titles[position]
    }
}
