/*
 * Handles a click on a score list entry: when has_role in the bean's class info is 1 it calls
 * ScoreListActivity.toShowGraduateCertificationFor, otherwise it shows the recommend-invite dialog
 * with NoOpCallback2.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ScoreListBean

class ScoreListRoleClickListener(private val activity: ScoreListActivity, private val bean: ScoreListBean) : View.OnClickListener {
    override fun onClick(view: View) {
        if (bean.classInfo.has_role == 1) {
            ScoreListActivity.toShowGraduateCertificationFor(activity)
        } else {
            DialogHelper.showRecommendInviteDialog(activity, NoOpCallback2())
        }
    }
}
