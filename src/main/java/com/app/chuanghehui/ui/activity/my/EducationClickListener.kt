/*
 * Opens an item dialog for the education field of the user info screen, passing the education
 * label's current text and the activity's educationOptions, with a ProfileEducationCallback that
 * wraps this listener.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class EducationClickListener (internal val activity: UserInfoV4Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        val educationTV=activity.findViewById<TextView>(R.id.educationTV)
        DialogHelper.showItemDialog(activity, educationTV.text.toString(), activity.educationOptions,
                ProfileEducationCallback(this)
        )
    }
}
