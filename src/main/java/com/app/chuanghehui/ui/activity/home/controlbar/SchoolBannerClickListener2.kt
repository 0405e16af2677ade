/*
 * Handles a banner click by casting the first list item to BusinessSchoolBanner and dispatching on
 * its jump type.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View

import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers

class SchoolBannerClickListener2(val activity: ZhiJiSchoolActivity, val banners: List<*>) : View.OnClickListener {
    override fun onClick(view: View?) {
        val banner: BusinessSchoolBanner = banners[0] as BusinessSchoolBanner
        val type: Int = banner.jump_type
        // Type 1 opens router through Routers, type 2 opens ext in WebViewActivity; other types or
        // null targets do nothing.
        when (type) {
            1 -> {
                if (banner.router != null) {
                    Routers.open(activity, banner.router)
                }
            }

            2 -> if (banner.ext != null) WebViewActivity.start(activity, banner.ext, "")
        }
    }

}
