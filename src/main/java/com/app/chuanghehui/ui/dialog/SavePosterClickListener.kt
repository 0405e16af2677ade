/*
 * Saves the bitmap that ShareHeraldDialog already decoded as a PNG when the storage check passes,
 * and toasts success or failure. A share event from itemData is logged first, and the dialog is
 * dismissed whatever the outcome.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ItemData

internal class SavePosterClickListener(private val dialog: ShareHeraldDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.itemData?.let {
            EventTracker2.reportProjectCoursePlatformShare("测评结果", "保存海报",
                    ItemData(oneclass_id = it.oneclass_id, oneclass_name = it.oneclass_name,
                            twoclass_id = it.twoclass_id, twoclass_name = it.twoclass_name))
        }
        if (PermissionUtils.checkReadWriteStorage(dialog.activity)) {
            // Null when setContent supplied blank or null text or decoding produced nothing; that
            // path shows the error toast.
            val bitmap = dialog.bitmap
            if (bitmap != null && ImageSaver.saveBitmap(bitmap,
                            "exampleapp" + System.currentTimeMillis() + ".png", dialog.activity)) {
                dialog.activity.toastCenter(dialog.activity.getStringFromId(R.string.s_shareok))
            } else {
                dialog.activity.toastCenter(dialog.activity.getStringFromId(R.string.s_shareerror))
            }
        }
        dialog.dismiss()
    }
}
