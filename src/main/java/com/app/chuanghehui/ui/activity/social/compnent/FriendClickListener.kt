/*
 * Click handler that, when the click throttle allows it, hides includeEmoji and asks the
 * component's activity to open ChooseFriendActivity for a result.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.social.ChooseFriendActivity
import org.jetbrains.anko.startActivityForResult

class FriendClickListener(private val component: PostBottomComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        component.findViewById<View>(R.id.includeEmoji).setVisible(false)
        // 768 comes back as the request code in onActivityResult; if activity is null, nothing
        // starts.
        component.activity?.startActivityForResult<ChooseFriendActivity>(768)
    }
}
