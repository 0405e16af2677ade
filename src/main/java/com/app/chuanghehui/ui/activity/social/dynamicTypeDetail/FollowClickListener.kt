package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import debug.log.util.Logger

object FollowClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        Logger.log("TAG", "rlFollow")
    }
}
