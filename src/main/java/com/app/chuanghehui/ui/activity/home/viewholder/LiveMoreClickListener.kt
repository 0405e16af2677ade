/*
 * Click handler that opens LiveActivity from the context of the view it was built with, and drops
 * clicks that AppUtils.isClickAllowed rejects.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.ui.activity.LiveActivity
import org.jetbrains.anko.startActivity

class LiveMoreClickListener(val view: View): View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        view.context.startActivity<LiveActivity>()
    }
}
