/*
 * Handles a callback value by its string form, so both "1" and the integer 1 ask the presenter to
 * update the black list for userId with "1". Any other value dismisses the exit dialog.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.commom.utils.DialogHelper

class OtherPersonalPageCallback(private val activity: OtherPersonalPageActivity) :
    ResultCallback {

    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            activity.presenter?.updateBlackList(activity.userId, "1")
        } else {
            DialogHelper.dismissExitDialog()
        }
    }
}
