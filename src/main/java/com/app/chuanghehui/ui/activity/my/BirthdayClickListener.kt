/*
 * Opens a date picker when the birthday row is tapped, seeded with the birthday text currently
 * shown, and hands the picked result to a BirthdayCallback bound to this listener.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class BirthdayClickListener(val activity: UserInfoV4Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ClickGuard drops taps that come too soon after an earlier one, so repeated taps cannot
        // open a second dialog.
        if (!AppUtils.ClickGuard.isClickAllowed()) {
            return
        }
        DialogHelper.showDateDialog(activity, activity.findViewById<TextView>(R.id.birthdayTV).text.toString(), BirthdayCallback(this))
    }

}
