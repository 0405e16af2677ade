/*
 * Click handler on the settings screen that opens AboutActivity from the given SetActivity, using
 * the Anko startActivity helper.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import org.jetbrains.anko.startActivity

class SetAboutClickListener : View.OnClickListener {
    var activity: SetActivity? = null

    constructor(activity: SetActivity) : super() {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        // A click that AppUtils.isClickAllowed turns down starts nothing.
        if (!AppUtils.isClickAllowed) return
        activity!!.startActivity<AboutActivity>()
    }
}
