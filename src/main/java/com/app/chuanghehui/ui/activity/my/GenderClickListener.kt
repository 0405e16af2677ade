/*
 * Opens a choice dialog for the user's gender on UserInfoV4Activity. The dialog is seeded with the
 * text currently in genderTV and the activity's genderOptions, and the selection comes back
 * through a GenderCallback built around this listener.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class GenderClickListener : View.OnClickListener {
    val activity: UserInfoV4Activity

    constructor(activity: UserInfoV4Activity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // Returns without opening the dialog when AppUtils.isClickAllowed rejects the tap.
        if (!AppUtils.isClickAllowed()) return
        val genderTV = activity.findViewById<TextView>(R.id.genderTV)
        DialogHelper.showCityListDialog(
                activity,
                genderTV.text.toString(),
                activity.genderOptions,
                GenderCallback(this)
        )
    }
}
