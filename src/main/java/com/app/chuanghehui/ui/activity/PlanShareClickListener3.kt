/*
 * Chooses how to share a lesson plan from the activity's sharePost; when sharePost is null, a
 * click does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class PlanShareClickListener3(private val activity: PlanClassLessonV1Activity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        val sharePostBean = activity.sharePost
        if (sharePostBean != null) {
            val posts = sharePostBean.posts
            // Posts that are null and posts that are empty are treated alike. With no posts, a
            // missing pay_url shares directly with 0 and a present pay_url asks for a share type.
            // With posts, the poster dialog is shown.
            if (posts == null || posts.isEmpty()) {
                if (sharePostBean.pay_url.isNullOrEmpty()) {
                    activity.startShare(sharePostBean, 0)
                } else {
                    activity.showSelectShareType(sharePostBean)
                }
            } else {
                DialogHelper.showSharePostDialog(activity, sharePostBean)
            }
        }
    }
}
