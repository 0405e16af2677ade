/*
 * Click handler for a buy prompt row that checks a shared click throttle, then picks a destination
 * by login state, starting the chosen screen from the holder's context.
 */
package com.app.chuanghehui.ui.activity.study.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.StudyRecordItem
import com.app.chuanghehui.ui.activity.PublicCourseV2Activity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity

class BuyTipClickListener(private val holder: BuyTipViewHolder, private val itemData: StudyRecordItem):View.OnClickListener{
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        // Guests go to the guest-mode screen; signed-in users go to the public course screen.
        if (UserController.isGuest()){
            holder.contextOf().startActivity<GuestModeActivity>()
        }else{
            holder.contextOf().startActivity<PublicCourseV2Activity>()
        }
    }

}
