/*
 * Click handler that asks the activity's presenter to follow via updateFollower2 with flag "1"; it
 * does nothing while the presenter is null.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

internal class AttentionClickListener(private val activity: ExerciseDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter?.updateFollower2(activity.userId, activity.ugcId, "1")
    }
}
