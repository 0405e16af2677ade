/*
 * Shows one activity image in a home module. The constructor sizes the image from the screen width
 * according to the module type. bind loads the picture with Glide and attaches an
 * ActivityItemClickListener, which reads this holder's itemType, context and activity.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.widget.LinearLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.ActivityItem
import com.app.chuanghehui.ui.view.roundimage.RoundImageView
import com.bumptech.glide.Glide

class ActivityItemViewHolder(
    internal val itemType: Int,
    itemView: View
) : BaseViewHolder(itemView) {

    fun bind(itemData: ActivityItem) {
        // Type 2 modules use list_cover; every other type uses cover.
        val image = if (itemType == 2) itemData.list_cover else itemData.cover
        Glide.with(context).load(image).into(itemView.findViewById<RoundImageView>(R.id.rivHomeImage))
        itemView.findViewById<RoundImageView>(R.id.rivHomeImage).setOnClickListener(ActivityItemClickListener(this, itemData))
    }

    init {
        // Image height is a share of the screen width that depends on the module type
        val lp = itemView.findViewById<RoundImageView>(R.id.rivHomeImage).layoutParams
                as LinearLayout.LayoutParams
        // On a screen 1080 pixels wide this gives heights of 540, 378 and 648 for types 1, 2 and
        // 3, with fractions truncated. Any other type keeps the layout's own height.
        when(itemType){
            1 -> lp.height = (ScreenUtils2.getScreenWidth(context) * 0.5).toInt()

            2 -> lp.height = (ScreenUtils2.getScreenWidth(itemView.context) * 0.35).toInt()

            3 -> {
                lp.height = (ScreenUtils2.getScreenWidth(context) * 0.6).toInt()
                itemView.findViewById<RoundImageView>(R.id.rivHomeImage).layoutParams =
                    lp
            }
        }

        // Assigning the params back requests a new layout with the changed height.
        itemView.findViewById<RoundImageView>(R.id.rivHomeImage).layoutParams =
            lp
    }

}
