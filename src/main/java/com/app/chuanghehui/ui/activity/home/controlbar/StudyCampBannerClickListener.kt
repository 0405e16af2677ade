/*
 * Handles a tap on a StudyCamp banner slide by looking up the banner at the tapped index.
 * jump_type 1 opens its router string, and jump_type 2 opens ext in WebViewActivity with an empty
 * third argument. Other types are ignored.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers
import com.youth.banner.listener.OnBannerListener

internal class StudyCampBannerClickListener(
    private val activity: StudyCampActivity,
    private val banners: List<BusinessSchoolBanner>
) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        val banner = banners[position]
        when (banner.jump_type) {
            1 -> banner.router?.let {
                Routers.open(activity, it)
            }
            2 -> banner.ext?.let {
                WebViewActivity.start(activity, it, "")
            }
        }

    }
}
