/*
 * Uses the same jump_type dispatch as the banner listener, but it is attached as a plain view
 * click and always uses the first banner, so banners must be non-empty or banners[0] throws.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers

internal class StudyCampFirstBannerClickListener(
    private val activity: StudyCampActivity,
    private val banners: List<BusinessSchoolBanner>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val banner = banners[0]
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
