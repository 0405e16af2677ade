package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers
import com.youth.banner.listener.OnBannerListener

class SchoolBannerClickListener(private val activity: ZhiJiSchoolActivity, private val banners: List<*>) : OnBannerListener {
    override fun OnBannerClick(position: Int) {
        val banner = banners[position] as BusinessSchoolBanner
        when (banner.jump_type) {
            1 -> banner.router?.let {
                Routers.open(activity, it)
            }
            2 -> banner.ext?.let {
                WebViewActivity.navigator.openPage(activity, it, "")
            }
        }
    }
}
