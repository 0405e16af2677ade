package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper

/** 点分享框外面关闭 */
internal object OutsideClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.dismissGoldSentenceDialog()
    }
}
