/*
 * Opens the knowledge-card dialog with the course title, share QR code and the activity's
 * knowledge card. The dialog gets a CourseShareCallback3 that holds this listener, so it can reach
 * the activity.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ShareClickListener3(val activity: CourseListV3Activity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // Nothing opens until courseDetail is loaded.
        activity.courseDetail?.let {
            DialogHelper.showKnowledgeCardDialog(
                activity,
                "",
                it.title,
                it.share_qrcode,
                CourseListV3Activity.getKnowledgeCard(activity).title,
                CourseListV3Activity.getKnowledgeCard(activity).content,
                CourseShareCallback3(it, this)
            )
        }

    }

}
