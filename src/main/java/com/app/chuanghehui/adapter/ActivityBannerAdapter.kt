/*
 * Feeds a ViewPager with banner pages. Each page is inflated from a layout, loads its image
 * through Glide into a BannerImageTarget, and gets a BannerClickListener bound to its pager
 * position. instantiateItem maps the pager position back into the list with a modulo, so a huge
 * page count can reuse the same banners again and again.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ActivityHomeBean
import com.bumptech.glide.Glide

class ActivityBannerAdapter(
    private val context: Activity,
    internal val list: List<ActivityHomeBean.ActivityBanner>,
    internal val onItemClick: (ActivityHomeBean.ActivityBanner) -> Unit
) : PagerAdapter() {

    var lastPosition: Int = 0
    var currentPosition: Int = 0
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        val size = list.size
        // A single banner gives exactly one page with no looping. Any other size, zero included,
        // reports Int.MAX_VALUE pages.
        return if (size != 1) Int.MAX_VALUE else 1
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflate = inflater.inflate(R.layout.item_activity_banner, null)
        if (list.isNotEmpty()) {
            val request = Glide.with(context).asBitmap()
            // With 3 banners, pager position 7 reads index 1.
            val url = list[position % list.size].banner_url
            request.load(url)
            request.into(BannerImageTarget(this, inflate))
            // The listener gets the raw pager position, not the list index.
            inflate.setOnClickListener(BannerClickListener(this, position))
        }
        container.addView(inflate)
        return inflate
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
