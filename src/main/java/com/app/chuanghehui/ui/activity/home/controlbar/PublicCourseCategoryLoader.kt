/*
 * Fetches the small public-course category list as one retry attempt. It posts the list to the
 * activity on the UI thread and reports the outcome through page.finish.
 */
package com.app.chuanghehui.ui.activity.home.controlbar

import com.app.chuanghehui.commom.base.RetryTask
import com.app.chuanghehui.model.PublicCourseBeanCategorySmall

class PublicCourseCategoryLoader(val activity: BusinessPublicCourseActivity):RetryTask(){
    override fun onRetry(currentRetries: Int, leftRetries: Int) {
        activity.httpRequest(activity.apiStoresSmall.getPublicCourseCategorySmall(),{ list: ArrayList<PublicCourseBeanCategorySmall>? ->
            activity.runOnUiThread {
                activity.categories = list!!
            }
            // finish(true) is called without waiting for the posted assignment, so it can run
            // before categories is set.
            activity.page.finish(true)
        },{
            activity.page.finish(false)
        }, {

        })
    }

}
