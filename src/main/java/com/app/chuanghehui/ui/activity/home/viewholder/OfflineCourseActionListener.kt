/*
 * Click handler for an offline course item that first throttles repeated clicks and sends guests
 * to the guest-mode screen. It only acts on views tagged 1. Open courses in category 4 show an
 * option dialog, while other open courses open the activity details screen by id. Any other status
 * shows a "activity over" toast.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.model.OfflineCourseItem
import com.app.chuanghehui.ui.activity.ActivityDetailsActivity
import com.app.chuanghehui.ui.activity.login.GuestModeActivity
import org.jetbrains.anko.startActivity
import com.app.chuanghehui.R

class OfflineCourseActionListener(val host: OfflineCourseItemHolder, val item: OfflineCourseItem) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks that AppUtils.isClickAllowed rejects are dropped before any other check.
        if (!AppUtils.isClickAllowed()) return
        if (UserController.isGuest()) {
            host.context.startActivity<GuestModeActivity>()
            return
        }
        // Views whose tag is not 1 fall through without any effect.
        if (v.tag == 1) {
            // Only subs_status 0 or 2 count as enterable; any other value, such as 1, gets the
            // toast.
            if (item.subs_status == 0 || item.subs_status == 2) {
                if (item.category_id == 4) {
                    DialogHelper.showOptionDialog(host.context, 1, WxMiniProgramCallback(this))
                } else {
                    // The id is passed as a String extra under "activityId", not as a number.
                    host.context.startActivity<ActivityDetailsActivity>("activityId" to "${item.id}")
                }
            } else {
                toastCenter(host.context, getStringFromId(host.context, R.string.activity_toast_over))
            }
        }

    }

}
