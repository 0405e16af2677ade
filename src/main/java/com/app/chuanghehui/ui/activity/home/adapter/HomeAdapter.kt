/*
 * Builds the home feed as one RecyclerView of mixed modules. Each HomeItem's type string is mapped
 * to a numeric view type, that number picks the holder and layout to inflate, and binding then
 * dispatches on the holder's class, so the three tables must stay in step. A login check and a
 * compact flag from the constructor go to the holders that need them.
 */
package com.app.chuanghehui.ui.activity.home.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.viewholder.ColumnViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.CustomizedViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.BannerViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.FooterViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.GridViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.HomeBannerViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.ImageModuleViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.ImageModuleViewHolder2
import com.app.chuanghehui.ui.activity.home.viewholder.KpVlogViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.LiveViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.OfflineCourseViewHolder
import com.app.chuanghehui.ui.activity.home.viewholder.PublicCourseViewHolder

/**
 * loginCheck is passed on unchanged to the two banner holders, and compactMode to the top banner
 * and the grid holder; no other holder receives either.
 */
class HomeAdapter(context: Context,
                  private val loginCheck: () -> Boolean,
                  private val compactMode:Boolean)
    : BaseRecyclerAdapter<HomeItem>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 from unknown strings and -1 from "noMore" both fall to the else branch, so an
        // unrecognised module renders as the footer. Types 9 and 10 inflate the same layout with
        // different holders, as do 6 and 8.
        return when (viewType) {
            1 -> HomeBannerViewHolder(inflater.inflate(R.layout.view_home_banner, parent, false))
            2 -> GridViewHolder(inflater.inflate(R.layout.view_grid_item, parent, false))
            3 -> LiveViewHolder(inflater.inflate(R.layout.view_live_layout, parent, false))
            4 -> BannerViewHolder(inflater.inflate(R.layout.view_home_banner2, parent, false))
            5 -> PublicCourseViewHolder(inflater.inflate(R.layout.view_public_course, parent, false))
            6 -> ImageModuleViewHolder(inflater.inflate(R.layout.view_image_module, parent, false))
            7 -> CustomizedViewHolder(inflater.inflate(R.layout.view_customized_layout, parent, false))
            8 -> ImageModuleViewHolder2(inflater.inflate(R.layout.view_image_module, parent, false))
            9 -> KpVlogViewHolder(inflater.inflate(R.layout.view_kp_vlog, parent, false))
            10 -> OfflineCourseViewHolder(inflater.inflate(R.layout.view_kp_vlog, parent, false))
            11 -> ColumnViewHolder(inflater.inflate(R.layout.view_column_layout, parent, false))
            else -> FooterViewHolder(inflater.inflate(R.layout.view_footer, parent, false))
        }
    }

    /**
     * Matching is exact and case-sensitive: an item typed "camp" gets 6 and an
     * ImageModuleViewHolder, while "Camp" gets 0 and a footer.
     */
    override fun getItemViewType(position: Int): Int =
            when (data!![position].type) {
                "banner" -> 1
                "kingkong" -> 2
                "live" -> 3
                "middle_focus" -> 4
                "public_course" -> 5
                "camp" -> 6
                "custom" -> 7
                "activity" -> 8
                "cj_video" -> 9
                "offline_course" -> 10
                "column_course" -> 11
                "noMore" -> -1
                else -> 0
            }

    override fun getItemCount(): Int = data!!.size


    /**
     * unregisterEvents runs on a KpVlogViewHolder each time it is recycled, before the base
     * recycling handling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? KpVlogViewHolder)?.unregisterEvents()
        super.onViewRecycled(holder)
    }

    /**
     * Each step casts with as?; a mismatch yields null and hands over to the next step, so only
     * the holder's own bind runs. Order matters only where one holder class extends another, since
     * the earlier cast would win.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? HomeBannerViewHolder)?.bind(data!![position], loginCheck,compactMode)
                ?: (holder as? GridViewHolder)?.bindKingKong(data!![position],compactMode)
                ?: (holder as? LiveViewHolder)?.bind(data!![position])
                ?: (holder as? BannerViewHolder)?.bind(data!![position], loginCheck)
                ?: (holder as? PublicCourseViewHolder)?.bind(data!![position])
                ?: (holder as? ImageModuleViewHolder)?.bind(data!![position])
                ?: (holder as? CustomizedViewHolder)?.bindCustomized(data!![position])
                ?: (holder as? ImageModuleViewHolder2)?.bind(data!![position])
                ?: (holder as? KpVlogViewHolder)?.bind(data!![position])
                ?: (holder as? OfflineCourseViewHolder)?.bind(data!![position])
                ?: (holder as? ColumnViewHolder)?.bindColumns(data!![position])
                ?: (holder as? FooterViewHolder)?.bindFooter()
    }

}
