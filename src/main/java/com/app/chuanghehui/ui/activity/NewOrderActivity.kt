/*
 * Builds the order screen from four fixed categories, each backed by an OrderGroupFragment whose
 * pageIndex is the category id. onCreate sets the layout and status bar, then initCategories fills
 * categories. setupTabs fills mTabList and mTabFragments side by side, binds them to the
 * CommonTabLayout and MyViewPager, and then attaches NewOrderTabListener and
 * NewOrderPageChangeListener. The adapter reads both lists by position, so they are filled before
 * it is set.
 */
package com.app.chuanghehui.ui.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.fragment.OrderGroupFragment
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity

class NewOrderActivity : BaseActivity() {
    internal val categories = arrayListOf<OrderCategory>()//大类别列表
    private val mTabList = arrayListOf<TabEntity>()
    private val mTabFragments = arrayListOf<Fragment>()
    /**
     * Stays -1 until setupTabs selects the first category, which sets it to 0 because 全部 has id 0.
     */
    internal var currentCategoryId = -1


    override fun initToolBar(
        toolBar: Toolbar?,
        titleText: TextView?,
        rightText: TextView?,
        rightImage: ImageView?,
    ) {
        super.initToolBar(toolBar, titleText, rightText, rightImage)
        // Set after the base setup so this title replaces whatever the base class puts there.
        titleText?.text = "我的订单"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolBar(R.layout.activity_neworder_layout)
        setStatusBarColor()
        initCategories()
    }

    private fun initCategories() {
        categories.add(OrderCategory("全部", 0))
        categories.add(OrderCategory("待分享", 1))
        categories.add(OrderCategory("已付款", 2))
        categories.add(OrderCategory("已退款", 3))
        setupTabs(categories)
    }

    private fun setupTabs(categories: ArrayList<OrderCategory>) {
        // Index i in mTabList and mTabFragments refers to the same category: i = 2 gives the tab
        // 已付款 and a fragment with pageIndex 2.
        for (i in categories.indices) {
            val categoryName = categories[i].category
            mTabList.add(SimpleTabEntity(categoryName, 0, 0))
            val frag = OrderGroupFragment()
            frag.pageIndex = categories[i].id
            mTabFragments.add(frag)
        }
        // With no categories nothing is bound and currentCategoryId stays -1, but setupListeners
        // still runs.
        if (mTabList.isNotEmpty()) {
            findViewById<CommonTabLayout>(R.id.tabHs).setTabData(mTabList)
            findViewById<MyViewPager>(R.id.myOrderViewPage).adapter = OrderPagerAdapter(supportFragmentManager)
            findViewById<MyViewPager>(R.id.myOrderViewPage)?.offscreenPageLimit = 2
            findViewById<MyViewPager>(R.id.myOrderViewPage).setCurrentItem(0)
            currentCategoryId = categories[0].id
        }
        setupListeners()
    }


    /**
     * Returns the pre-built fragment instances rather than creating new ones; count and titles
     * come from the two parallel lists, so they must stay the same length.
     */
    private inner class OrderPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return mTabFragments[position]
        }

        override fun getCount(): Int {
            return mTabFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTabList[position].tabTitle
        }
    }

    private fun setupListeners() {
        findViewById<CommonTabLayout>(R.id.tabHs).setOnTabSelectListener(NewOrderTabListener(this))
        findViewById<MyViewPager>(R.id.myOrderViewPage).addOnPageChangeListener(NewOrderPageChangeListener(this))

    }

    /**
     * Pairs a tab label with the id handed to the fragment as pageIndex.
     */
    class OrderCategory(val category: String, val id: Int)
}
