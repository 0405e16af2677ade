package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class CourseSignUpClickListener4(private val activity: CourseSignUpDetailsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        if (CourseSignUpDetailsActivity.getGroupInfo(activity).getGroup_status() == 0) {
            val sharePost = CourseSignUpDetailsActivity.getSharePost(activity)
            if (sharePost != null) {
                val posts = sharePost.getPosts()
                if (posts == null || posts.isEmpty()) {
                    val url = sharePost.getPay_url()
                    if (url == null || url.length == 0) {
                        CourseSignUpDetailsActivity.applySignUp(activity)
                    } else {
                        CourseSignUpDetailsActivity.applySharePost(activity, sharePost)
                    }
                } else {
                    DialogHelper.showSharePostDialog(activity, sharePost)
                }
            }
        } else {
            activity.httpRequest(activity.apiStores.getGroupUnionId(), { obj ->
                if (obj != null) {
                    CourseSignUpDetailsActivity.triggerShare(activity)
                } else {
                    CourseSignUpDetailsActivity.openShareOptions(activity)
                }
            }, CourseSignUpErrorHandler)
        }
    }
}
