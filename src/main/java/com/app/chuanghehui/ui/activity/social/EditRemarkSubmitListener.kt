/*
 * Submit-click handler that passes saving of the remark to the activity's putRemarkData.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

class EditRemarkSubmitListener(private val activity: EditRemarkActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.putRemarkData()
    }
}
