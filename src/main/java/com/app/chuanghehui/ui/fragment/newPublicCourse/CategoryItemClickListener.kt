/*
 * Reacts to a tap in the category list by storing that category's id on the fragment, turning the
 * pager to the same index and closing the popup.
 */
package com.app.chuanghehui.ui.fragment.newPublicCourse

import android.view.View
import android.widget.AdapterView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.widget.MyViewPager

internal class CategoryItemClickListener(
    private val fragment: PublicCourseFragment2
) : AdapterView.OnItemClickListener {
    
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Taps that the guard rejects leave all state untouched.
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        fragment.currentCategoryId = fragment.categories[position].id
        fragment.requireView().findViewById<MyViewPager>(R.id.myViewPage).setCurrentItem(position)
        fragment.popView.dismiss()
    }
}
