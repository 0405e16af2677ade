/*
 * Reports the outcome of saving the share image. A message with what == 1 writes the activity's
 * shareBitmap to storage and toasts success or failure, with a null bitmap counted as failure.
 * Every message then closes the loading dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.os.Handler
import android.os.Message
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.getStringFromId

class RecommendHandler(
    private val activity: RecommendActivity
) : Handler() {

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            if (activity.shareBitmap != null) {
                // The current millisecond timestamp goes into the file name, so repeated saves get
                // distinct names.
                if (ImageSaver.saveBitmap(activity.shareBitmap!!, "exampleapp" + System.currentTimeMillis() + ".png", activity)) {
                    AppUtils.showActivityIconToast(activity, activity.getStringFromId(R.string.save_invite_succ), null)
                } else {
                    AppUtils.showActivityIconToast(activity, activity.getStringFromId(R.string.save_invite_fail), null)
                }
            } else {
                AppUtils.showActivityIconToast(activity, activity.getStringFromId(R.string.save_invite_fail), null)
            }
        }

        // This runs for any message, including what values other than 1, so the loading dialog is
        // dismissed in every case.
        DialogHelper.dismissLoadingDialog()
    }
}
