/*
 * Click handler on RecommendActivity that switches the invite mode to Invite_Pay. It then reports
 * an invite-poster share event carrying the current poster's school and plan, and regenerates the
 * poster.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.ItemData

internal class JoinPosterClickListener(private val activity: RecommendActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The card adapter is told to stop using its first URL only when the mode actually
        // changes; repeat clicks leave it as it is.
        if (activity.inviteType != "Invite_Pay") {
            activity.inviteType = "Invite_Pay"
            activity.cardAdapter.setUseFirstUrl(false)
        }
        //点击事件
        EventTracker2.reportProjectCourseShare("邀请海报", ItemData(
                oneclass_id = activity.posters[activity.currentIndex].school_id,
                oneclass_name = activity.posters[activity.currentIndex].school_name,
                twoclass_id = activity.posters[activity.currentIndex].plan_id,
                twoclass_name = activity.posters[activity.currentIndex].plan_title))
        // Runs after the mode switch, so the generated poster reflects Invite_Pay.
        activity.generatePoster()
    }
}
