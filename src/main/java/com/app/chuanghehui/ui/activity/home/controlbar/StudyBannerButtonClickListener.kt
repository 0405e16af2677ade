/*
 * Opens the first banner's target when the view is clicked. A jump_type of 1 opens its router link
 * through Routers, and 2 opens ext in WebViewActivity with an empty string.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import android.view.View
import com.app.chuanghehui.model.BusinessSchoolBanner
import com.app.chuanghehui.ui.activity.WebViewActivity
import com.github.mzule.activityrouter.router.Routers

class StudyBannerButtonClickListener(private val activity:BusinessStudyActivity, private val banners:List<*>):View.OnClickListener{
    override fun onClick(view: View?) {
        // Only element 0 is used, so an empty list throws here, and a non-BusinessSchoolBanner
        // element fails the cast.
        val data = banners[0] as BusinessSchoolBanner
        // Other jump_type values, or a null router or ext, do nothing.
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
