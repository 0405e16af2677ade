/*
 * Handles a tap on a slide built from a HomeItem's middle_focus list. After the click-rate check
 * it logs a banner click with the 1-based slide position and the slide id. It then sends the
 * holder's activity to the slide's target through routeBanner.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.routeBanner
import com.app.chuanghehui.model.HomeItem
import com.youth.banner.listener.OnBannerListener

internal class BannerClickListener(
    private val holder: BannerViewHolder,
    private val item: HomeItem,
    private val callback: (() -> Boolean)?
) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // middle_focus must be non-null and hold the tapped position here, or this line throws.
        val bannerItem = item.middle_focus!![position]
        EventTracker.trackEvent("click", "appBannerClick", "轮播资源位的点击", position + 1, 2,
                bannerItem.id.toString(), "")
        activity().routeBanner(bannerItem)
    }

    private fun activity() = holder.activity
}
