/*
 * Decides what a click does on the web activity. After a load error it closes the activity. For
 * type 1, or when closeDialogEnabled is set, it registers the close dialog handler; otherwise it
 * closes the activity.
 */
package com.app.chuanghehui.ui.webview

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

class ShareClickListener(private val activity: CommonWebViewActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed())
            return
        if (activity.loadError) {
            activity.closeActivity()
            return
        }
        if(activity.type!=1){
            if (activity.closeDialogEnabled) {
                activity.registerCloseDialogHandler()
            } else {
                activity.closeActivity()
            }
        } else {
            activity.registerCloseDialogHandler()
        }
    }
}
