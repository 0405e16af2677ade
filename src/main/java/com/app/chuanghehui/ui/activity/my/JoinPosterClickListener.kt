package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.model.ItemData

internal class JoinPosterClickListener(private val activity: RecommendActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.inviteType != "Invite_Pay") {
            activity.inviteType = "Invite_Pay"
            activity.cardAdapter.setRegisterMode(false)
        }
        //点击事件
        EventTracker2.reportProjectCourseShare("邀请海报", ItemData(
                school_id = activity.posters[activity.currentIndex].school_id,
                school_name = activity.posters[activity.currentIndex].school_name,
                plan_id = activity.posters[activity.currentIndex].plan_id,
                plan_title = activity.posters[activity.currentIndex].plan_title))
        activity.triggerGeneratePoster()
    }
}
