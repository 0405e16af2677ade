/*
 * On an allowed click, calls openCapture with the argument 10002 on the MyFragment's host
 * activity. Nothing happens once the fragment has no activity.
 */
package com.app.chuanghehui.ui.fragment

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.openCapture

internal class ActivityRequestClickListener(private val fragment: MyFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isClickAllowed()) {
            fragment.activity?.run {
                openCapture(10002)
            }
        }
    }
}
