/*
 * A single shared close handler: a permitted tap dismisses through
 * DialogHelper.dismissSwitchDialog and calls no callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 关闭
 */
internal object HeraldCloseListener : View.OnClickListener {
    override fun onClick(v: View?) {


        if (!AppUtils.isClickAllowed()) {
            return;
        }

        DialogHelper.dismissSwitchDialog()
    }
}
