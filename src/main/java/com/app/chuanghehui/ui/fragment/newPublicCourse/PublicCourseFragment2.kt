/*
 * Shows public course categories as tabs, each backed by its own PublicCourseFragment page. Once
 * the view exists, the category request's success callback refills categories and calls setupTabs.
 * setupTabs rebuilds the tab entries and page fragments in matching index order, attaches the
 * pager adapter and wires listeners. The tab strip and the ViewPager follow each other through two
 * listeners, and a grid popup offers another way to pick a tab while recording currentCategoryId.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.adapter.CategoryGridAdapter
import com.app.chuanghehui.commom.base.BaseFragment
import com.app.chuanghehui.model.PublicCourseCategoryXCXBean
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import kotlinx.android.synthetic.main.fragment_public_course_2.*

class PublicCourseFragment2 : BaseFragment() {

    // Assigned only inside showCategoryPopup, before the grid's click handler can run, so the
    // handler's dismiss closes the window made in that same call.
    lateinit var popView: PopupWindow

    // Positions here match tab and page positions, which the popup's item click relies on.
    internal val categories = ArrayList<PublicCourseCategoryXCXBean>()
    private val tabList = ArrayList<TabEntity>()
    // Entry i always pairs with tabList[i]; the adapter reads both lists by the same position.
    private val tabFragments = ArrayList<Fragment>()

    // Stays -1 until a non-empty category list arrives. After that it holds the first category's
    // id, and only a popup pick changes it.
    var currentCategoryId: Int = -1

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val to = R.layout.fragment_public_course_2
        return inflater.inflate(to, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tabs are built only after this request succeeds. The error handler does nothing, so on
        // failure the pager stays empty.
        requestCategories()
    }

    /**
     * 分类列表请求
     */
    private fun requestCategories() {
        val observable = apiSmall.getPublicCourseCategoryXCX()
        httpRequest(
                flowable = observable,
                success = { list ->
                    categories.clear()
                    categories.addAll(list!!)
                    setupTabs(categories)
                },
                error = { _ ->

                }
        )
    }

    /**
     * 初始化Tab和ViewPager
     */
    private fun setupTabs(list: ArrayList<PublicCourseCategoryXCXBean>) {
        // 构建 tab 和 fragment
        tabList.clear()
        // Both lists are cleared first, so a repeated success rebuilds the tabs rather than
        // appending duplicates.
        tabFragments.clear()
        for (i in list.indices) {
            tabList.add(SimpleTabEntity(list[i].category, 0, 0))
            val fragment = PublicCourseFragment().apply { setCourseCategory(list[i]) }
            tabFragments.add(fragment)
        }
        // Guards the list[0] read below, which would throw on an empty response.
        if (tabList.isNotEmpty()) {
            tabH.setTabData(tabList)
            myViewPage?.adapter = TabFragmentAdapter(childFragmentManager)
            // Keeps two pages on each side of the visible one alive instead of the default one.
            myViewPage?.offscreenPageLimit = 2
            // 默认选中第一个
            myViewPage.currentItem = 0
            // For example, if the first category has id 7, this becomes 7 and the popup grid marks
            // it as current.
            currentCategoryId = list[0].id
            ivShowTab.setOnClickListener { showCategoryPopup(it, list) }
        }
        // Runs even when the list is empty, so both listeners are still attached.
        bindListeners()
    }

    private fun bindListeners() {
        tabH.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (myViewPage != null) {
                    myViewPage.currentItem = position
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Pairs with the tab listener above: a swipe updates the tab strip and a tab tap moves the
        // pager, keeping both on the same position.
        myViewPage.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabH.currentTab = position
            }
        })
    }

    // Built on childFragmentManager because the pages are nested inside this fragment.
    private inner class TabFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = tabFragments.size
        override fun getItem(position: Int): Fragment = tabFragments[position]
        override fun getPageTitle(position: Int): CharSequence? = tabList[position].getTabTitle()
    }

    // Builds a new grid and popup window on every call. The adapter receives currentCategoryId so
    // that it can mark the active category.
    fun showCategoryPopup(v: View, mList: ArrayList<PublicCourseCategoryXCXBean>) {
        if (activity != null) {
            val contentView =
                    View.inflate(
                            requireActivity(),
                            R.layout.public_course_category_view_3,
                            null
                    )
            val gvlist = contentView.findViewById<GridView>(R.id.gvlist)
            val adapter =
                    CategoryGridAdapter(requireActivity(), currentCategoryId, mList)
            gvlist.adapter = adapter
            contentView.findViewById<GridView>(R.id.gvlist)
                    .setOnItemClickListener { parent, view, position, id ->
                        currentCategoryId = categories[position].id
                        tabH.setCurrentTab(position)
                        popView.dismiss()
                    }

            // 创建一个PopuWidow对象
            popView =
                    PopupWindow(
                            contentView,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            true
                    )
            // Restores the arrow icon whenever the popup closes, whether by an item pick or an
            // outside touch.
            popView.setOnDismissListener {
                ivArrow.setBackgroundResource(R.mipmap.trangel_black_up)
            }
            popView.isOutsideTouchable = true
            // Drops the popup just below the tapped icon, offset down by 2 pixels.
            popView.showAsDropDown(v, 0, 2)
        }
    }
}
