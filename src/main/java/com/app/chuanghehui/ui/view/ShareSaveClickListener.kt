/*
 * Saves a snapshot of the ShareQuoteDialog's rl_quotation layout: it builds the drawing cache,
 * reports the save type and bitmap to the callback, and if the storage permission check passes
 * writes the bitmap through ImageSaver and toasts success or failure.
 * DialogHelper.dismissLongImageDialog runs whether or not a save happened.
 */
package com.app.chuanghehui.ui.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter

internal class ShareSaveClickListener : View.OnClickListener {
    private var owner: ShareQuoteDialog? = null

    constructor(dialog: ShareQuoteDialog) {
        this.owner = dialog
    }

    override fun onClick(p0: View?) {
        if (AppUtils.ClickGuard.isClickAllowed()) {
            owner!!.apply {
                findViewById<RelativeLayout>(R.id.rl_quotation).isDrawingCacheEnabled = true
                findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
                val llAvBitmap = findViewById<RelativeLayout>(R.id.rl_quotation).drawingCache //获得视图中的图像
                context?.let {
                    // The callback fires before the permission check, so the save type is reported
                    // even when nothing is written.
                    callback?.onCallback(ShareQuoteDialog.getShareTypeSave(), llAvBitmap)
                    // If the check returns false, nothing is saved or toasted here.
                    if (PermissionUtils.checkReadWriteStorage(it as Activity)) {
                        if (llAvBitmap != null) {
                            // The file name is a fixed prefix, the current time in milliseconds
                            // and .png, e.g. 123456 ms gives the prefix followed by 123456.png;
                            // two saves in one millisecond get the same name.
                            val result = ImageSaver.saveBitmap(llAvBitmap, "xingyuan" + System.currentTimeMillis() + ".png", it)
                            if (result) {
                                toastCenter(it, it.getStringFromId(R.string.save_photo), false)
                            } else {
                                toastCenter(it, it.getStringFromId(R.string.save_photo_fail), false)
                            }
                        } else {
                            toastCenter(it, it.getStringFromId(R.string.save_photo_fail), false)
                        }
                    }

                    DialogHelper.dismissLongImageDialog()
                }

            }
        }
    }
}
