/*
 * A single shared click handler for the follow view that only writes a debug log line.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import com.orhanobut.logger.Logger

object FollowClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.d("TAG", "rlFollow")
    }
}
