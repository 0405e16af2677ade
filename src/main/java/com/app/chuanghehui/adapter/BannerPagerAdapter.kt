package com.app.chuanghehui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.model.PublicCourseBeanSmall
import com.bumptech.glide.Glide

/** 公开课首页轮播图，多张时循环滑动 */
class BannerPagerAdapter(
    private val context: Activity,
    private val list: List<PublicCourseBeanSmall.Banner>,
    private val onItemClick: (PublicCourseBeanSmall.Banner) -> Unit
) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = if (list.size != 1) Int.MAX_VALUE else 1

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_activity_banner, container, false)
        if (list.isNotEmpty()) {
            val banner = list[position % list.size]
            Glide.with(context).load(banner.banner_url).into(view.findViewById<ImageView>(R.id.ivImage))
            view.setOnClickListener { onItemClick(banner) }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
}
