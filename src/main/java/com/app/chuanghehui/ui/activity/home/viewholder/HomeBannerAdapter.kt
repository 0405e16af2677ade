/*
 * Supplies the ViewPager pages for the public-course banner, one page per entry in courses, each
 * holding a RecyclerView filled with that entry's course list. instantiateItem inflates a fresh
 * page, adds it to the container and returns the view itself as the page key. destroyItem removes
 * that same view again.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.PublicCourseHome
import com.app.chuanghehui.model.PublicCourseXCXBean
import com.app.chuanghehui.ui.activity.home.adapter.PublicCourseAdapter

class HomeBannerAdapter(
    val holder: PublicCourseViewHolder,
    val item: HomeItem,
    val courses: List<PublicCourseHome>
): PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so a page matches only when
        // it is that exact view.
        return view == obj
    }

    override fun getCount(): Int {
        return courses.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val s = position
        // Inflated with a null parent, so the layout params on the XML root are not applied before
        // addView attaches the page.
        val view = LayoutInflater.from(holder.activity).inflate(R.layout.item_home_public, null)//创建页卡视图

        val adapter = PublicCourseAdapter(holder.activity)
        view.findViewById<RecyclerView>(R.id.rvPublicCourse).initLinear(adapter)
        // position indexes courses directly and must be below courses.size. The entry's list is
        // cast and handed straight to the adapter.
        adapter.setData(courses[s].list as MutableList<PublicCourseXCXBean.Course.CourseBean>?)

        container.addView(view)//添加页卡
        return view//返回页卡
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removes the same view instance that instantiateItem returned for this position.
        container.removeView(`object` as View?)
    }
}
