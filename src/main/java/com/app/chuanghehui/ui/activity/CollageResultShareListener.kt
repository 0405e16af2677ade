/*
 * Opens the lesson share dialog for the activity's current group, passing its goods poster, title,
 * group price as text, type and the group's share URL.
 */
package com.app.chuanghehui.ui.activity

import android.view.View
import com.app.chuanghehui.commom.utils.DialogHelper

class CollageResultShareListener(val activity: CollageResultActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Every value is read from activity.group at click time.
        DialogHelper.showGiveLessonShareDialog(
                activity,
                activity.group.goods.poster,
                activity.group.goods.title,
                activity.group.goods.group_price.toString(),
                activity.group.goods.type,
                activity.group.app_share_url
        )
    }
}
