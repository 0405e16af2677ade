/*
 * Opens ScoreListActivity under the "class_id" key when the lesson screen's selectedId is null or
 * anything but 1, and shows the plan_score_none toast when it is 1. The check is the same one the
 * leader board listener makes.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import android.widget.ImageView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import org.jetbrains.anko.startActivity

internal class PlanScoreClickListener(private val activity: PlanClassLessonV2Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        val status = activity.selectedId
        if (status == null || status != 1) {
            // The iv_red_score marker is hidden at the moment the score list is opened.
            val iv = activity.findViewById<ImageView>(R.id.iv_red_score)
            iv.visibility = View.GONE

            activity.startActivity<ScoreListActivity>(
                "class_id" to activity.classId
            )
        } else {
            activity.toastCenter(activity.getStringFromId(R.string.plan_score_none))
        }
    }
}
