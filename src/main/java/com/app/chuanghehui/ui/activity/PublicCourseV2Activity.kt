package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean
import com.app.chuanghehui.model.PublicCourseVipXCXBean
import com.app.chuanghehui.ui.fragment.newPublicCourse.PublicCourseByTimeFragment
import com.app.chuanghehui.ui.fragment.newPublicCourse.PublicCourseFragment
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import kotlinx.android.synthetic.main.activity_public_course_v2.*

/**
 * 公开课：第一页按时间，其后每个一级分类一页
 */
class PublicCourseV2Activity : BaseActivity() {

    companion object {
        fun getCategories(activity: PublicCourseV2Activity) = activity.categories
        fun getVipInfo(activity: PublicCourseV2Activity) = activity.vipInfo
    }

    internal val categories = ArrayList<PublicCourseCategoryXCXBean>()
    internal val fragments = ArrayList<Fragment>()
    private val tabList = ArrayList<TabEntity>()
    private var vipInfo = PublicCourseVipXCXBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_public_course_v2)
        setStatusBarColor()
        tvVipCentre.setOnClickListener(VipCentreClickListener(this))
        loadVipInfo()
        loadCategories()
    }

    private fun loadVipInfo() {
        httpRequest(apiStoresSmall.getPublicCourseIsVip(if (UserController.isGuest()) "" else UserController.getUserInfo().user.mobile), {
            it?.let { bean ->
                vipInfo = bean
                tvVipCentre.visibility = if (bean.is_buy == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun loadCategories() {
        httpRequest(apiStoresSmall.getPublicCourseCategoryXCX(), { list ->
            categories.clear()
            categories.add(PublicCourseCategoryXCXBean(category = "最新"))
            list?.let { categories.addAll(it) }
            setupTabs()
        })
    }

    private fun setupTabs() {
        fragments.clear()
        tabList.clear()
        for (i in categories.indices) {
            tabList.add(SimpleTabEntity(categories[i].category, 0, 0))
            if (i == 0) {
                fragments.add(PublicCourseByTimeFragment(PublicCourseCategoryCallback(this, categories)))
            } else {
                fragments.add(PublicCourseFragment().apply { setCourseCategory(categories[i]) })
            }
        }
        val index = openIntentCategory()
        tabH.setTabData(tabList)
        myViewPage.adapter = CategoryPagerAdapter(supportFragmentManager)
        // 第一页已发出请求：保留它的视图，回来的数据才有地方显示
        myViewPage.offscreenPageLimit = maxOf(2, index)
        tabH.setOnTabSelectListener(PublicCourseTabListener(this))
        myViewPage.addOnPageChangeListener(CategoryPageChangeListener(this))
        if (index > 0) myViewPage.currentItem = index
    }

    // 从首页分类标签进入：一级分类的页码（没有为 -1），二级分类在页面建立前交给它，页面首次加载的就是它
    private fun openIntentCategory(): Int {
        val parentId = intent.getIntExtra("parentId", -1)
        val index = categories.indexOfFirst { it.id == parentId }
        if (parentId == -1 || index <= 0) return -1
        val sonId = intent.getIntExtra("sonId", -1)
        val sonIndex = categories[index].sonList.indexOfFirst { it.id == sonId }
        if (sonIndex >= 0) {
            (fragments[index] as PublicCourseFragment).setSelectedSon(sonId, sonIndex)
        }
        return index
    }

    private inner class CategoryPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence? = categories[position].category
    }
}
