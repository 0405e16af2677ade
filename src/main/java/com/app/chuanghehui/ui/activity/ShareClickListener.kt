/*
 * On a guarded click, picks a share path from the activity's sharePost: the post dialog first,
 * then the share-type dialog, then the plan outline share. A null sharePost does nothing.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

internal class ShareClickListener(private val activity: PlanClassLessonV2Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return

        val bean = activity.sharePost
        if (bean != null) {
            // A bean that has both posts and a pay_url shows only the post dialog.
            if (!bean.posts.isNullOrEmpty()) {
                DialogHelper.showSharePostDialog(activity, bean)
            } else if (!bean.pay_url.isNullOrEmpty()) {
                activity.showShareTypeDialog(bean)
            } else {
                activity.sharePlanOutline()
            }
        }
    }
}
