/*
 * When a tab is chosen, this turns the pager to the same index and stores that category's id,
 * while reselecting a tab does nothing.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.widget.MyViewPager
import com.app.chuanghehui.ui.view.tablayout.listener.OnTabSelectListener

class TabSelectPageListener(
    private val fragment: PublicCourseFragment2
) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        fragment.requireView().findViewById<MyViewPager>(R.id.myViewPage).setCurrentItem(position)
        // Position must be a valid index into categories.
        fragment.currentCategoryId = fragment.categories[position].id
    }

    override fun onTabReselect(position: Int) {}
}
