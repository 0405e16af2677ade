/*
 * Binds the home header: a title bar with history and message buttons for non-VIP users, and a
 * carousel of the item's banner images. The carousel height is set once, at construction, from the
 * screen width. The unread badge is created on the first bind that has unread messages and is kept
 * in badgeView for later binds. All click and page listeners get this holder, the VIP flag, the
 * item and the optional onToDiscovery callback.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.ScreenUtils2
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.commom.utils.getQBadgeView
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.ui.activity.home.adapter.BannerGlideImageLoader
import com.youth.banner.Banner
import com.youth.banner.Transformer
import q.rorbin.badgeview.QBadgeView

class HomeBannerViewHolder(itemView: View) : BaseViewHolder(itemView) {

    init {
        val layoutParams = itemView.findViewById<Banner>(R.id.bannerHome).layoutParams as LinearLayout.LayoutParams
        // For example, a 1080 px wide screen gives a 486 px tall banner. The cast needs the
        // banner's parent to be a LinearLayout.
        layoutParams.height = (ScreenUtils2.getScreenWidth(getActivity()) * 0.45).toInt()
        itemView.findViewById<Banner>(R.id.bannerHome).layoutParams = layoutParams
    }

    internal var badgeView: QBadgeView? = null

    fun bind(data: HomeItem, onToDiscovery: (()-> Boolean)?, isVip: Boolean) {
        if (isVip) {
            itemView.findViewById<RelativeLayout>(R.id.tlTitleOne).visibility = View.GONE
        } else {
            itemView.findViewById<RelativeLayout>(R.id.tlTitleOne).visibility = View.VISIBLE

            itemView.findViewById<AppCompatImageView>(R.id.ivHistoryListOne).setOnClickListener(HistoryClickListener(this, isVip, data, onToDiscovery))

            val messages = MyApp.unreadCount
            // With zero unread messages and no badge yet, no badge is attached.
            if (messages > 0 && badgeView == null) {
                badgeView = QBadgeView(getActivity())
                badgeView!!.getQBadgeView(itemView.findViewById<LinearLayout>(R.id.ll_message))
            }

            if (badgeView != null) {
                // An existing badge shows the count unless MyApp.messageTip is set. Otherwise it
                // is hidden, including when the count has dropped to zero.
                if (messages > 0 && !MyApp.messageTip) {
                    badgeView!!.setBadgeNumber(messages)
                } else {
                    badgeView!!.hide(false)
                }
            }

            itemView.findViewById<AppCompatImageView>(R.id.ivMessage).setOnClickListener(MessageClickListener(this, isVip, data, onToDiscovery))
        }

        val banners = data.banner
        if (banners?.isNotEmpty() == true) {
            val urls = ArrayList<String>()
            for (banner in banners) {
                // Each banner gives one URL in the same order, and a null cover becomes an empty
                // string, so carousel positions still match the banners passed to the click
                // listener.
                urls.add(banner.cover_url ?: "")
            }

            itemView.findViewById<Banner>(R.id.bannerHome).setImageLoader(BannerGlideImageLoader())
            itemView.findViewById<Banner>(R.id.bannerHome)?.setImages(urls)
            itemView.findViewById<Banner>(R.id.bannerHome).setBannerAnimation(Transformer.Default)
            itemView.findViewById<Banner>(R.id.bannerHome)?.setIndicatorGravity(6)
            itemView.findViewById<Banner>(R.id.bannerHome)?.start()
            itemView.findViewById<Banner>(R.id.bannerHome)?.setOnPageChangeListener(HeaderPageChangeListener(this, isVip, data, onToDiscovery))
            itemView.findViewById<Banner>(R.id.bannerHome)?.setOnBannerListener(HeaderBannerClickListener(banners, this, isVip, data, onToDiscovery))
        } else {
            itemView.findViewById<Banner>(R.id.bannerHome).setVisible(false)
        }
    }
}
