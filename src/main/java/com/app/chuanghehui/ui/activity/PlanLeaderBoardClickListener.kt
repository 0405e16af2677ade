/*
 * Opens LeaderBoardActivity with the lesson screen's classId when selectedId is null or any value
 * other than 1. When selectedId is 1, it shows the plan_score_none toast instead. A click is
 * ignored when AppUtils.isClickAllowed() returns false.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.ui.activity.study.LeaderBoardActivity
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

internal class PlanLeaderBoardClickListener(private val activity: PlanClassLessonV2Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        val status = activity.selectedId
        if (status == null || status != 1) {
            activity.startActivity<LeaderBoardActivity>(
                "classId" to activity.classId
            )
        } else {
            activity.toastCenter(activity.getStringFromId(R.string.plan_score_none))
        }
    }
}
