/*
 * Handles the choice made in the graduation-certificate share dialog: the first argument picks the
 * share target and the second carries the certificate bitmap. Each branch reports an analytics
 * event built from the bean's school and plan fields, then either hands the bitmap to ShareHelper
 * or saves it to storage, and finally dismisses the dialog. An unmatched choice does nothing.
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
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.GraduationCertDialog

/**
 * The bean must have non-null graduateInfo, since every branch dereferences it with !! before
 * sharing.
 */
class BitmapShareCallback internal constructor(bean: GraduationCertificateBean, val activity: GraduateCertificationDetailActivity) : ResultCallback2 {
    private val bean: GraduationCertificateBean = bean
    override fun onCallback(ob: Any, obj: Any) {
        // Choices are compared with ==, so ob must equal the value returned by the dialog's
        // share-type accessor.
        if (ob == GraduationCertDialog.GraduateCertShareType.wechatFriendType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "微信好友", ItemData(null, null, bean.graduateInfo!!.school_id, bean.graduateInfo!!.school_name, bean.graduateInfo!!.plan_id, bean.graduateInfo!!.plan_title, null))
            com.orhanobut.logger.Logger.d("LCCC", "微信好友")
            val shareHelper = ShareHelper.getInstance()
            // The helper is a shared instance, so its activity is reassigned on each share before
            // the bitmap is passed on.
            shareHelper.activity = activity
            // 0：分享给微信好友
            shareHelper.shareBitmap(activity, obj as Bitmap, 0)
            DialogHelper.dismissGraduationCertDialog()
        } else if (ob == GraduationCertDialog.GraduateCertShareType.momentsType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "朋友圈", ItemData(null, null, bean.graduateInfo!!.school_id, bean.graduateInfo!!.school_name, bean.graduateInfo!!.plan_id, bean.graduateInfo!!.plan_title, null))
            com.orhanobut.logger.Logger.d("LCCC", "朋友圈")
            val shareHelper = ShareHelper.getInstance()
            shareHelper.activity = activity
            // 1：分享到朋友圈
            shareHelper.shareBitmap(activity, obj as Bitmap, 1)
            DialogHelper.dismissGraduationCertDialog()
        } else if (ob == GraduationCertDialog.GraduateCertShareType.savePosterType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "保存海报", ItemData(null, null, bean.graduateInfo!!.school_id, bean.graduateInfo!!.school_name, bean.graduateInfo!!.plan_id, bean.graduateInfo!!.plan_title, null))
            com.orhanobut.logger.Logger.d("LCCC", "保存本地")
            // Without storage permission nothing is saved and no toast appears, but the dialog is
            // still dismissed below.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // Appending System.currentTimeMillis() gives each saved poster its own PNG name;
                // the save result picks the success or failure toast.
                if (ImageSaver.saveImage(obj as Bitmap, "chuanghehui" + System.currentTimeMillis() + ".png", activity)) {
                    toastCenter(activity, getStringFromId(activity, R.string.saveImageSuccess))
                } else {
                    toastCenter(activity, getStringFromId(activity, R.string.saveImageFailed))
                }
            }
            DialogHelper.dismissGraduationCertDialog()
        }
    }
}
