/*
 * Closes the SelfExamineActivity on click, unless AppUtils.isClickAllowed rejects the click.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class SelfExamineCloseClickListener(private val activity: SelfExamineActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        activity.finish()
    }
}
