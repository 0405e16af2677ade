/*
 * Shows a list of image sources as swipeable pages, one page per string, each loaded by Glide into
 * a zoomable image view. instantiateItem inflates a fresh page, adds it to the container and
 * returns the view as its own key. isViewFromObject matches that key by equality, and destroyItem
 * removes it. Taps on the page background or on the image both report the page position through
 * onItemClick.
 */
package com.app.chuanghehui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.ZoomImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class PhotoPagerAdapter(private val context: Context, private val itemList: List<String>, private val fullScreen: Boolean?, internal val onItemClick: (Int) -> Unit) :
    PagerAdapter() {
    override fun getCount() = itemList.size
    override fun isViewFromObject(view: View, ob: Any) = view == ob
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without a parent, so the layout root's own layout params are not
        // applied.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_photo_pager, null)
        val options = RequestOptions()
            .placeholder(R.drawable.icon_ppt_defalut)
            .error(R.drawable.icon_ppt_defalut)

        // Null or false keeps the image's size from the layout; only true stretches it to fill the
        // page.
        if (fullScreen == true) {
            val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            val iv: ZoomImageView = view.findViewById<ZoomImageView>(R.id.iv_pic)
            iv.layoutParams = params
        }

        Glide.with(context).load(itemList[position]).apply(options)
            .into(view.findViewById<ZoomImageView>(R.id.iv_pic))
        view.findViewById<RelativeLayout>(R.id.rl_bg).setOnClickListener {
            onItemClick(position)
        }
        view.findViewById<ZoomImageView>(R.id.iv_pic).setOnClickListener {
            onItemClick(position)
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, ob: Any) {
        container.removeView(ob as View)
    }
}
