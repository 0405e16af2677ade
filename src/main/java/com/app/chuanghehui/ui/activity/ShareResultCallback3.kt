/*
 * Handles the action chosen in the admission letter QR dialog. Each of the three recognized types
 * first reports a share event tagged with the school and plan from the owner's bean. It then
 * either shares the bitmap through WeChat or saves it to storage, and finally dismisses the
 * admission letter dialog. Any other type value does nothing and leaves the dialog open.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.R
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

class ShareResultCallback3 internal constructor(private val owner: AdmissionLetterCallback2) : ResultCallback2 {
    /**
     * For every recognized type, obj must be a Bitmap, or the cast throws.
     */
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == QrCodeDialog2.getTypeA()) {//微信朋友
            EventTracker2.reportProjectCoursePlatformShare("通知书", "微信好友", itemData = ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))

            with(ShareHelper.getInstance()) {
                init(owner.outer)
                // The two WeChat branches differ only in this last argument: 0 for friends, 1 for
                // Moments.
                shareImage(owner.outer, obj as Bitmap, 0)
            }
            DialogHelper.dismissAdmissionLetterDialog()

        } else if (ob == QrCodeDialog2.getTypeB()) {//朋友圈
            EventTracker2.reportProjectCoursePlatformShare("通知书", "朋友圈", itemData = ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))
            //微信分享功能
            with(ShareHelper.getInstance()) {
                init(owner.outer)
                shareImage(owner.outer, obj as Bitmap, 1)
            }
            DialogHelper.dismissAdmissionLetterDialog()

        } else if (ob == QrCodeDialog2.getTypeC()) {//保存到本地
            EventTracker2.reportProjectCoursePlatformShare("通知书", "保存海报", itemData = ItemData(oneclass_id = owner.bean.school_id, oneclass_name = owner.bean.school_name, twoclass_id = owner.bean.plan_id, twoclass_name = owner.bean.plan_title))
            // Without storage permission, nothing is saved and no toast appears, but the dialog is
            // still dismissed below.
            if (PermissionUtils.checkReadWriteStorage(owner.outer)) {
                // The file name is prefixed and timestamped, so millis 12345 gives
                // xingchen12345.png, and saves made in different milliseconds get distinct names.
                if (ImageSaver.saveBitmap(obj as Bitmap, "xingchen".plus(System.currentTimeMillis()).plus(".png"), owner.outer)) {
                    owner.outer.toastCenter(owner.outer.getStringFromId(R.string.saveSuccess))
                } else {
                    owner.outer.toastCenter(owner.outer.getStringFromId(R.string.saveFail))
                }
            }
            DialogHelper.dismissAdmissionLetterDialog()

        }

    }
}
