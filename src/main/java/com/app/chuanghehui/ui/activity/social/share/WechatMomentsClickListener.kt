/*
 * When the click throttle allows, hands the moments share type and a capture of the dialog's
 * scroll view to the dialog's callback, then closes the dialog.
 */
package com.app.chuanghehui.ui.activity.social.share

import android.view.View

import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class WechatMomentsClickListener(shareDialog: ShareDialog2) : View.OnClickListener {
    private val shareDialog: ShareDialog2

    init {
        this.shareDialog = shareDialog
    }

    override fun onClick(view: View?) {
       if(AppUtils.isClickAllowed()) {
            // The capture runs before dismiss(), so the scroll view is read while the dialog is
            // still showing.
            shareDialog.callback.onCallback(ShareDialog2.getTypeMoments(), AppUtils.captureScrollView(shareDialog.findViewById(R.id.scrollView)))
            shareDialog.dismiss()
       }
    }
}
