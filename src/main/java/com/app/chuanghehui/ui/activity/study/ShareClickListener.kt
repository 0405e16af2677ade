/*
 * Reports a share event and opens the share dialog for the leaderboard page the pager currently
 * shows. Page 0 uses the primary share data and any other page uses the secondary share data. When
 * that data is null, nothing is reported and no dialog opens. Clicks refused by the click-throttle
 * check return at once.
 */
package com.app.chuanghehui.ui.activity.study

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.model.ItemData
import kotlinx.android.synthetic.main.activity_leader_board.*

/**
 * 分享数据点击监听
 */
class ShareClickListener(private val activity:LeaderBoardActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return
        if(activity.vpBoard.currentItem == 0) {
            LeaderBoardActivity.getPrimaryShareData(activity)?.let { shareData ->
                EventTracker2.reportProjectCourseShare(event_type = "排行榜", itemData = ItemData(oneclass_id = shareData.school_id, oneclass_name = shareData.school_name, twoclass_id = shareData.plan_id, twoclass_name = shareData.plan_title))
                DialogHelper.showShareDataDialog(activity, shareData)
            }
        }else {
            LeaderBoardActivity.getSecondaryShareData(activity)?.let { shareData ->
                EventTracker2.reportProjectCourseShare(event_type = "排行榜", itemData = ItemData(oneclass_id = shareData.school_id, oneclass_name = shareData.school_name, twoclass_id = shareData.plan_id, twoclass_name = shareData.plan_title))
                DialogHelper.showShareDataDialog(activity, shareData)
            }
        }
    }
}
