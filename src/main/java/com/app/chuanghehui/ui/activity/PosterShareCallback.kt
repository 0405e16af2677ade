/*
 * Handles a choice made in the admission letter poster dialog. ob is compared with QrCodeDialog2's
 * three type values, and obj must be the rendered poster Bitmap. Each branch first logs a share
 * event tagged with owner.bean's school and plan. It then shares through ShareHelper (mode 0 or 1)
 * or saves the image to storage, and finally dismisses the dialog. Any other ob value does
 * nothing.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.QrCodeDialog2
import com.app.chuanghehui.R

//通知书海报的分享回调：微信好友、朋友圈、保存海报
class PosterShareCallback(owner: AdmissionLetterCallback) : ResultCallback2 {

    /**
     * owner supplies bean for the tracking fields, and parent as the context for sharing, saving
     * and toasts.
     */
    private val owner = owner

    override fun onCallback(ob: Any, obj: Any) {
        if (ob == QrCodeDialog2.getTypeA()) {
            EventTracker2.reportProjectCoursePlatformShare("通知书", "微信好友",
                    ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))
            ShareHelper.getInstance()
                    .apply {
                        setContext(owner.parent)
                        // Mode 0 is friends; the moments branch below uses mode 1.
                        shareImage(owner.parent, obj as Bitmap, 0)
                    }
            DialogHelper.dismissAdmissionLetterDialog()
        } else if (ob == QrCodeDialog2.getTypeB()) {
            //分享朋友圈
            EventTracker2.reportProjectCoursePlatformShare("通知书", "朋友圈",
                    ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))
            ShareHelper.getInstance()
                    .apply {
                        setContext(owner.parent)
                        shareImage(owner.parent, obj as Bitmap, 1)
                    }
            DialogHelper.dismissAdmissionLetterDialog()
        } else if (ob == QrCodeDialog2.getTypeC()) {
            //下载海报
            EventTracker2.reportProjectCoursePlatformShare("通知书", "保存海报",
                    ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))
            // The save event is logged before this check. If permission is denied, the event is
            // still recorded, no toast appears, and the dialog still closes.
            if (PermissionUtils.checkReadWriteStorage(owner.parent)) {
                // The file name includes the current time, e.g. chuanghehui1712345678901.png, so
                // saves made in different milliseconds get different names. The Boolean result
                // chooses the success or failure toast.
                if (ImageSaver.saveBitmap(
                                obj as Bitmap,
                                "chuanghehui" + System.currentTimeMillis() + ".png",
                                owner.parent
                        )
                ) {
                    owner.parent.toastCenter(getStringFromId(owner.parent, R.string.poster_save_success))
                } else {
                    owner.parent.toastCenter(getStringFromId(owner.parent, R.string.poster_save_failed))
                }
            }
            // The dialog is dismissed whatever the permission check or save returned.
            DialogHelper.dismissAdmissionLetterDialog()
        }
    }
}
