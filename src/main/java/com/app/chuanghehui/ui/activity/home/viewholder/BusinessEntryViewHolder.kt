/*
 * Binds one business-entry tile. For the app_alumni category it first resizes the logo. For every
 * category it then loads cover_url into the logo with Glide, shows the title, and gives the item
 * and its list position to a new BusinessEntryClickListener, which routes the tap through this
 * holder's activity.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.BannerItem
import com.bumptech.glide.Glide

class BusinessEntryViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(itemData: BannerItem, position: Int) {
        // For app_home and any other category the logo keeps whatever layout params it already
        // has.
        when (itemData.cat) {
            "app_alumni" -> {
                // Alumni entries show a smaller, horizontally centred logo
                val layoutParams = itemView.findViewById<ImageView>(R.id.ivKingLogo).layoutParams
                // The new RelativeLayout params copy only size and margins from the old ones, so
                // earlier layout rules are dropped before CENTER_HORIZONTAL is added.
                val lp = RelativeLayout.LayoutParams(ViewGroup.MarginLayoutParams(layoutParams))
                lp.height = AppUtils.dp2px(context, 30F)
                lp.width = AppUtils.dp2px(context, 30F)
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                itemView.findViewById<ImageView>(R.id.ivKingLogo).layoutParams = lp

            }
            "app_home" -> {

            }
        }
        Glide.with(activity).load(itemData.cover_url).into(itemView.findViewById<ImageView>(R.id.ivKingLogo))
        itemView.findViewById<TextView>(R.id.tvKingKeys).text = itemData.title
        itemView.setOnClickListener(BusinessEntryClickListener(this, itemData, position))
    }
}
