/*
 * Stateless click handler whose only effect is writing a fixed error-level log line.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.util.Log
import android.view.View

internal object FollowLogClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.e("TAG", "rlFollow")
    }
}
