/*
 * Handles a tap on a header banner slide. After the click-rate check it takes the tapped
 * BannerItem from the list given at construction and logs a banner click with the 1-based
 * position. It then routes the holder's activity to the slide's target.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.routeBanner
import com.app.chuanghehui.model.BannerItem
import com.app.chuanghehui.model.HomeItem
import com.youth.banner.listener.OnBannerListener

internal class HeaderBannerClickListener(
    private val items: List<BannerItem>,
    private val holder: HomeBannerViewHolder,
    private val guestMode: Boolean,
    private val item: HomeItem,
    private val callback: (() -> Boolean)?
) : OnBannerListener {

    override fun OnBannerClick(position: Int) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // position indexes items directly, so the banner's pages must be in the same order as this
        // list; a null slide id is logged as an empty string.
        val bannerItem = items[position]
        EventTracker.trackEvent("click", "appBannerClick", "轮播资源位的点击", position + 1, 1,
                bannerItem.id?.toString() ?:"", "")
        getHostActivity().routeBanner(bannerItem)
    }

    private fun getHostActivity() = holder.activity
}
