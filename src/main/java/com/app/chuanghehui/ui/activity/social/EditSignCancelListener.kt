/*
 * Cancel-click handler that only closes the profile editor; the activity's onDestroy still stores
 * the text as a draft.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View

class EditSignCancelListener(private val activity: EditSignActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
