/*
 * Sizes and fills the home-screen ad banner for a list row. The constructor sets the banner height
 * once per holder. bind turns the item's middle_focus entries into image URLs, sets the loader,
 * animation and centred indicator, and starts the banner. It then attaches click and page-change
 * listeners that share one callback.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.widget.FrameLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.BannerGlideImageLoader
import com.youth.banner.Banner
import com.youth.banner.BannerConfig
import com.youth.banner.Transformer

class BannerViewHolder(itemView: View ) : BaseViewHolder(itemView){

    init {
        val lp = itemView.findViewById<Banner>(R.id.bannerHomeAd).layoutParams
                as FrameLayout.LayoutParams
        // The height is 30% of the screen width, so a 1080-pixel-wide screen gives a 324-pixel
        // banner. The cast needs the banner's parent to be a FrameLayout.
        lp.height = (ScreenUtils2.getScreenWidth(itemView.context) * 0.3).toInt()

        itemView.findViewById<Banner>(R.id.bannerHomeAd).layoutParams = lp
    }

    fun bind(data: HomeItem, callback: (() -> Boolean)?){
        // A null or empty middle_focus returns early and leaves the banner as it was.
        if (data.middle_focus.isNullOrEmpty()){
            return
        }
        val banners = ArrayList<String>()
        data.middle_focus.forEach {
            // A null cover URL becomes an empty string, so each image keeps the same index as its
            // middle_focus entry.
            banners.add(it.cover_url?:"")
        }
        itemView.findViewById<Banner>(R.id.bannerHomeAd).setImageLoader(BannerGlideImageLoader())
        itemView.findViewById<Banner>(R.id.bannerHomeAd)?.setImages(banners)
        itemView.findViewById<Banner>(R.id.bannerHomeAd).setBannerAnimation(Transformer.Default)
        itemView.findViewById<Banner>(R.id.bannerHomeAd)?.setIndicatorGravity(BannerConfig.CENTER)
        itemView.findViewById<Banner>(R.id.bannerHomeAd)?.start()

        itemView.findViewById<Banner>(R.id.bannerHomeAd)?.let {
            it.setOnBannerListener(BannerClickListener(this, data, callback))
        }
        itemView.findViewById<Banner>(R.id.bannerHomeAd)?.let {
            it.setOnPageChangeListener(BannerPageChangeListener(this,data, callback))
        }
    }

}
