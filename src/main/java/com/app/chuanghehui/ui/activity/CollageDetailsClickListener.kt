/*
 * Click handler that picks which share UI the collage details activity shows, from the group
 * status and a server lookup.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class CollageDetailsClickListener(private val activity: ChhCollageDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return//防止重复请求

        // Status 0 opens the share dialog and skips the request.
        if (activity.group.group_status == 0) {
            activity.showShareDialog()
            return
        }


        // A non-null result shows the course poster and null shows the WeChat share dialog;
        // failures are ignored.
        activity.httpRequest(activity.getApiStores().getGroupUnionId(), { obj ->
            if (obj != null) {
                activity.showCoursePoster()
            } else {
                activity.showWxShareDialog()
            }
        }, { })
    }
}
