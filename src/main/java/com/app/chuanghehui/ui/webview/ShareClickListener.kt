package com.app.chuanghehui.ui.webview

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class ShareClickListener(private val activity: CommonWebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        if (activity.loadError) {
            activity.callCloseActivity()
            return
        }
        if(activity.type!=1){
            if (activity.closeDialogEnabled) {
                activity.callRegisterCloseDialogHandler()
            } else {
                activity.callCloseActivity()
            }
        } else {
            activity.callRegisterCloseDialogHandler()
        }
    }
}
