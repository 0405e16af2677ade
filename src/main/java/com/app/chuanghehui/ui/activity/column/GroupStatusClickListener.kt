/*
 * Handles a tap on the group action according to the group's status. Status 0 uses the activity's
 * sharePost data to choose between reporting the school, a share-type dialog and a share-post
 * dialog. Any other status asks the server for a group union id and shares the course if one comes
 * back.
 */
package com.app.chuanghehui.ui.activity.column

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class GroupStatusClickListener(val activity: ColumnCourseSignUpDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        val groupStatus = activity.group.group_status
        if (groupStatus == 0) {
            // A null sharePost makes status 0 do nothing.
            activity.sharePost?.let { bean ->
                val posts = bean.posts
                // Null and empty posts are treated alike, and so are null and empty pay_url.
                if (posts == null || posts.isEmpty()) {
                    val payUrl = bean.pay_url
                    if (payUrl == null || payUrl.isEmpty()) {
                        activity.reportSchool()
                    } else {
                        activity.showShareTypeDialog(bean)
                    }
                } else {
                    DialogHelper.showSharePostDialog(activity, bean)
                }
            }
        } else {
            // The failure callback is empty, so a failed request shows nothing to the user.
            activity.httpRequest(activity.apiStores.getGroupUnionId(), {
                if (it != null) {
                    activity.shareCourse()
                } else {
                    activity.showShareTypeDialog()
                }
            }, {})
        }
    }
}
