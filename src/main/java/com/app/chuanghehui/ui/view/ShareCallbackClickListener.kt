/*
 * Click handler that, once AppUtils.isClickAllowed passes, hands ShareDialog2's shareWxCode to
 * that dialog's callback.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils

internal class ShareCallbackClickListener(private val host: ShareDialog2) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!AppUtils.isClickAllowed()) return
        host.callback.onCallback(host.shareWxCode)
    }

}
