/*
 * Handles the option picked in the completion certificate share dialog. Each of the three branches
 * first reports the share with EventTracker2, tagged with the channel name and an ItemData built
 * from certificateBean.info. The branch then shares obj as a bitmap to a chat friend or to
 * moments, or saves it to the gallery. Every branch ends by dismissing the certificate dialog. A
 * value of ob that matches none of the three ScoreShareDialog2 types does nothing at all.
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
import com.app.chuanghehui.model.CompleteClassCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ScoreShareDialog2

class CertificateShareCallback(private val activity: MyCertificateActivity,private val certificateBean: CompleteClassCertificateBean): ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // ob is compared with the ScoreShareDialog2 type values in the order written. obj carries
        // the rendered certificate and must be a Bitmap in every branch, or the cast throws.
        when(ob) {
            //微信好友
            ScoreShareDialog2.typeTwo -> {
                EventTracker2.reportProjectCoursePlatformShare("结课证书", "微信好友",  ItemData(certificateBean.info.id.toString(),certificateBean.info.name, certificateBean.info.share_school_id,certificateBean.info.share_school_name,certificateBean.info!!.share_plan_id,certificateBean.info!!.share_plan_title))
                com.orhanobut.logger.Logger.d("LCCC","微信好友")
                ShareHelper.getInstance().apply {
                    setActivity(activity)
                    // The friend branch passes mode 0, while the moments branch below passes mode
                    // 1.
                    shareBitmap(activity, obj as Bitmap, 0)
                }
                DialogHelper.dismissCompleteCertDialog()
            }
            //朋友圈
            ScoreShareDialog2.typeThree -> {
                EventTracker2.reportProjectCoursePlatformShare("结课证书", "朋友圈",  ItemData(certificateBean.info.id.toString(),certificateBean.info.name, certificateBean.info.share_school_id,certificateBean.info.share_school_name, certificateBean.info!!.share_plan_id,certificateBean.info!!.share_plan_title))
                com.orhanobut.logger.Logger.d("LCCC","朋友圈")
                ShareHelper.getInstance().apply {
                    setActivity(activity)
                    shareBitmap(activity, obj as Bitmap, 1)
                }
                DialogHelper.dismissCompleteCertDialog()
            }

            //保存海报
            ScoreShareDialog2.typeOne -> {
                EventTracker2.reportProjectCoursePlatformShare("结课证书", "保存海报",  ItemData(certificateBean.info.id.toString(),certificateBean.info.name, certificateBean.info.share_school_id,certificateBean.info.share_school_name, certificateBean.info!!.share_plan_id,certificateBean.info!!.share_plan_title))
                com.orhanobut.logger.Logger.d("LCCC","保存本地")
                // Without storage permission nothing is saved and no toast appears, but the dialog
                // below is still dismissed.
                if (PermissionUtils.checkReadWriteStorage(activity)) {
                    // The file name appends the current time in milliseconds, so a save at time
                    // 1234 writes xueyuan1234.png. Names therefore differ for saves made in
                    // different milliseconds.
                    if (ImageSaver.saveImage(obj as Bitmap,"xueyuan" + System.currentTimeMillis() + ".png", activity))
                        // The Boolean from saveImage picks the toast: course_cert_save_poster on
                        // true, FinishCourseSharePosterSaveToGallery on false.
                        activity.toastCenter(activity.getStringFromId(R.string.course_cert_save_poster))
                    else
                        activity.toastCenter(activity.getStringFromId(R.string.FinishCourseSharePosterSaveToGallery))
                }
                DialogHelper.dismissCompleteCertDialog()
            }
        }
    }


}
