/*
 * Handles the share button on the course sign-up details screen and picks a share path from the
 * group status and the share-post data.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class CourseSignUpClickListener4(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // For status 0: no posts and an empty or null pay_url shares the brochure, a pay_url asks
        // for the share type, and any posts show the post dialog. A null sharePost does nothing.
        if (activity.group.group_status == 0) {
            val sharePost = activity.sharePost
            if (sharePost != null) {
                val posts = sharePost.posts
                if (posts == null || posts.isEmpty()) {
                    val url = sharePost.pay_url
                    if (url == null || url.length == 0) {
                        activity.shareBrochure()
                    } else {
                        activity.showSelectShareType(sharePost)
                    }
                } else {
                    DialogHelper.showSharePostDialog(activity, sharePost)
                }
            }
        } else {
            // For any other status, the server is asked for the group union id: a non-null result
            // triggers the share, null opens the share options, and CourseSignUpErrorHandler drops
            // any error.
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { obj ->
                if (obj != null) {
                    activity.triggerShare()
                } else {
                    activity.openShareOptions()
                }
            }, CourseSignUpErrorHandler)
        }
    }
}
