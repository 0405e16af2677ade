/*
 * Handles the option picked in the graduation certificate share dialog. It matches
 * GraduationCertDialog share types and takes tracking data from graduationBean.graduateInfo. Each
 * branch reports the share with EventTracker2, then shares obj as a bitmap to a chat friend or to
 * moments, or saves it to the gallery. Every branch finally dismisses the graduation certificate
 * dialog. Any other value of ob does nothing.
 */
package com.app.chuanghehui.ui.activity.my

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

class GraduationCertificateShareCallback(private val activity: MyCertificateActivity, private val graduationBean: GraduationCertificateBean): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // The branch values come from GraduateCertShareType functions, so they are computed and
        // compared with ob by equality in the order written. obj must be a Bitmap in every branch.
        when(ob) {
            //微信好友
            GraduationCertDialog.GraduateCertShareType.wechatFriendType() -> {
                // ItemData gets null for its first two fields here; only school and plan values
                // come from graduateInfo.
                EventTracker2.reportProjectCoursePlatformShare("毕业证书", "微信好友",  ItemData(null,null, graduationBean.graduateInfo.school_id,graduationBean.graduateInfo.school_name,graduationBean.graduateInfo!!.plan_id,graduationBean.graduateInfo!!.plan_title))
                com.orhanobut.logger.Logger.d("LCCC","微信好友")
                ShareHelper.getInstance().apply {
                    setActivity(activity)
                    // The friend branch passes mode 0, while the moments branch below passes mode
                    // 1.
                    shareBitmap(activity, obj as Bitmap, 0)
                }
                DialogHelper.dismissGraduationCertDialog()
            }
            //朋友圈
            GraduationCertDialog.GraduateCertShareType.momentsType() -> {
                EventTracker2.reportProjectCoursePlatformShare("毕业证书", "朋友圈",  ItemData(null,null, graduationBean.graduateInfo.school_id,graduationBean.graduateInfo.school_name, graduationBean.graduateInfo!!.plan_id,graduationBean.graduateInfo!!.plan_title))
                com.orhanobut.logger.Logger.d("LCCC","朋友圈")
                ShareHelper.getInstance().apply {
                    setActivity(activity)
                    shareBitmap(activity, obj as Bitmap, 1)
                }
                DialogHelper.dismissGraduationCertDialog()
            }

            //保存海报
            GraduationCertDialog.GraduateCertShareType.savePosterType() -> {
                EventTracker2.reportProjectCoursePlatformShare("毕业证书", "保存海报",  ItemData(null,null, graduationBean.graduateInfo.school_id,graduationBean.graduateInfo.school_name, graduationBean.graduateInfo!!.plan_id,graduationBean.graduateInfo!!.plan_title))
                com.orhanobut.logger.Logger.d("LCCC","保存本地")
                // Without storage permission nothing is saved and no toast appears, yet the dialog
                // is still dismissed.
                if (PermissionUtils.checkReadWriteStorage(activity)) {
                    // A save at time 1234 writes xueyuan1234.png. The Boolean result chooses
                    // between the success toast and the fallback toast.
                    if (ImageSaver.saveImage(obj as Bitmap,"xueyuan" + System.currentTimeMillis() + ".png", activity))
                        activity.toastCenter(activity.getStringFromId(R.string.course_cert_save_poster))
                    else
                        activity.toastCenter(activity.getStringFromId(R.string.FinishCourseSharePosterSaveToGallery))
                }
                DialogHelper.dismissGraduationCertDialog()
            }
        }
    }


}
