/*
 * Toolbar navigation handler for the follow list: it closes the activity unless
 * AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class FollowListBackListener(private val activity: FollowListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        activity.finish()
    }
}
