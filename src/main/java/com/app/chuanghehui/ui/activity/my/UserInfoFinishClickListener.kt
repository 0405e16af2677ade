/*
 * Closes the user info screen after the click guard without setting a result, so the caller
 * receives RESULT_CANCELED.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class UserInfoFinishClickListener(private val activity: UserInfoV4Activity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.finish()
    }


}
