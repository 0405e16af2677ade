/*
 * A click calls the presenter's updateFollower2 with the user, the ugc id and the fixed value "1";
 * a null presenter ignores it.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View

class ViewPointPraiseClickListener(private val activity: ViewPointDetailActivity ): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter?.updateFollower2(activity.userId, activity.ugcId, "1")
    }
}
