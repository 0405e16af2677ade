/*
 * Binds the public-course section of the home list: a title, a tab bar built from each
 * PublicCourseHome's tab_name, and a pager whose adapter and listeners receive the same tab list.
 * The holder keeps its page-change listener so that a rebind can remove the old one before adding
 * a new one, since the pager is reused. Each bind resets the pager to the first page.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.PublicCourseHome
import com.app.chuanghehui.ui.activity.home.component.TitleComponent
import com.app.chuanghehui.ui.view.AutoHeightViewPager
import com.app.chuanghehui.ui.view.tablayout.CommonTabLayout
import com.app.chuanghehui.ui.view.tablayout.SimpleTabEntity
import com.app.chuanghehui.ui.view.tablayout.entity.TabEntity
import java.util.ArrayList

class PublicCourseViewHolder : BaseViewHolder {

    /**
     * Holds the listener added on the last bind so that the next bind can detach it.
     */
    private var pageListener: PublicCourseTabListener2? = null

    constructor(itemView: View) : super(itemView)

    fun bind(data: HomeItem) {
        val tabList: List<PublicCourseHome>? = data.public_course
        // A null or empty list returns early, so the title, tabs and pager keep whatever a
        // previous bind left in them.
        if(tabList == null || tabList.isEmpty()) {
            return
        }
        itemView.findViewById<TitleComponent>(R.id.tcPublic).bind(data.title ?: "", data.subtitle ?: "", 2)
        val tabs = tabList.mapTo(ArrayList<TabEntity>()) {
            SimpleTabEntity(it.tab_name, 0, 0)
        }
        itemView.findViewById<CommonTabLayout>(R.id.tabHomePublic).setTabData(tabs)
        val page = itemView.findViewById<AutoHeightViewPager>(R.id.vpHomePublic)
        page.adapter = HomeBannerAdapter(this, data, tabList)
        // addOnPageChangeListener accumulates listeners, so without this removal every rebind of a
        // recycled view would add one more callback.
        pageListener?.let { page.removeOnPageChangeListener(it) }
        val listener = PublicCourseTabListener2(itemView, this, data, tabList)
        pageListener = listener
        page.addOnPageChangeListener(listener)
        // The tab-select listener is set rather than added, so it replaces the previous one on
        // each bind.
        itemView.findViewById<CommonTabLayout>(R.id.tabHomePublic).setOnTabSelectListener(PublicCourseTabListener(itemView, this, data, tabList))
        // Setting the limit to the tab count keeps every page loaded, for example with 3 tabs,
        // page 0 keeps pages 1 and 2 alive.
        itemView.findViewById<AutoHeightViewPager>(R.id.vpHomePublic).offscreenPageLimit = tabList.size
        itemView.findViewById<AutoHeightViewPager>(R.id.vpHomePublic).currentItem = 0
    }

}
