/*
 * Hides the hints panel on the user info screen when clicked.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class HintsHideClickListener(private val activity: UserInfoV4Activity): View.OnClickListener {

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()) return
        // GONE also frees the panel's layout space. The layout must contain Rl_hints or this line
        // throws.
        activity.findViewById<RelativeLayout>(R.id.Rl_hints).visibility = View.GONE
    }


}
