/*
 * Handles a tap on the carousel by taking the banner at the tapped position and opening its
 * target. A jump_type of 1 goes through Routers, and 2 opens ext in WebViewActivity.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers
import com.youth.banner.listener.OnBannerListener

class StudyBannerClickListener(private val activity:BusinessStudyActivity, private val banners:List<*>):OnBannerListener{
    override fun OnBannerClick(position: Int) {
        // The position indexes banners directly, so this list must match the order of the pages
        // shown.
        val data = banners[position] as BusinessSchoolBanner
        // Any other jump_type, or a null router or ext, leaves the tap with no effect.
        when(data.jump_type){
            1 -> {
                data.router?.let {
                    Routers.open(activity,it)
                }
            }
            2 -> {
                data.ext?.let {
                    WebViewActivity.start(activity,it,"")
                }
            }
        }
    }

}
