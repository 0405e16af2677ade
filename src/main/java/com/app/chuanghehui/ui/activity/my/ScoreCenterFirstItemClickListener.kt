/*
 * After the click guard, it shows the tip list dialog on the score center screen with 0 and a new
 * EmptyCallback.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

class ScoreCenterFirstItemClickListener(private val activity: ScoreCenterActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return

        DialogHelper.showTipListDialog(activity,0,EmptyCallback())

    }


}
