/*
 * Handles a tap on a business-entry tile. After the click-rate check it logs an event whose name
 * depends on the tile's cat field. It then opens the tile's target through routeBanner on the
 * holder's activity.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.routeBanner
import com.app.chuanghehui.model.BannerItem

internal class BusinessEntryClickListener(
    private val holder: BusinessEntryViewHolder,
    private val item: BannerItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()){
            return
        }
        // Only the cat values app_alumni and app_home react, and any other value, null included,
        // makes the tap do nothing. The logged position is 1-based, so the third tile reports 3,
        // and a null title is sent as an empty string.
        when (item.cat) {
            "app_alumni" -> {
                EventTracker.trackEvent("click", "alumniBusinessEntryClick", "金刚位的点击", position + 1, 0,
                        item.title?:"", "")
                activity().routeBanner(item)
            }
            "app_home" -> {
                EventTracker.trackEvent("click", "appBusinessEntryClick", "金刚位的点击", position + 1,0,
                        item.title?:"", "")
                activity().routeBanner(item)
            }
        }
    }

    private fun activity() = holder.activity
}
