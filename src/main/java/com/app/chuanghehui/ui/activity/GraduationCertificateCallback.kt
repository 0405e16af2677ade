/*
 * Handles the share choice from the graduation-certificate dialog. ob is compared with the values
 * returned by GraduationCertDialog.GraduateCertShareType's wechatFriendType, momentsType and
 * savePosterType. The matching branch reports a share event tagged 毕业证书 plus the channel, then
 * shares obj as a Bitmap through ShareHelper or saves it to the album. The event's ItemData
 * carries only graduateInfo's school and plan id and name, leaving its other fields at their
 * defaults. Every branch ends by dismissing the dialog through DialogHelper, and any other ob is
 * ignored.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.Tools.ImageSaver
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.PermissionUtils
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.GraduationCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.GraduationCertDialog
import com.orhanobut.logger.Logger

class GraduationCertificateCallback : ResultCallback2 {
    internal constructor(activity: ScoreListActivity, bean: GraduationCertificateBean) {
        this.activity = activity
        this.bean = bean
    }

    private val activity: ScoreListActivity
    private val bean: GraduationCertificateBean

    /**
     * The comparison uses ==, so the share-type functions only need to return values equal to ob,
     * not the same instance.
     */
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == GraduationCertDialog.GraduateCertShareType.wechatFriendType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "微信好友", ItemData(oneclass_id = bean.graduateInfo.school_id, oneclass_name = bean.graduateInfo.school_name, twoclass_id = bean.graduateInfo!!.plan_id, twoclass_name = bean.graduateInfo!!.plan_title))
            Logger.d("LCCC", "微信好友")
            ShareHelper.getInstance().run {
                registerApp(activity)
                // The final argument selects the destination: 0 in the friend branch, 1 in the
                // moments branch.
                shareBitmap(activity, (obj as Bitmap), 0)
            }
            DialogHelper.dismissGraduationCertDialog()
        } else if (ob == GraduationCertDialog.GraduateCertShareType.momentsType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "朋友圈", ItemData(oneclass_id = bean.graduateInfo.school_id, oneclass_name = bean.graduateInfo.school_name, twoclass_id = bean.graduateInfo!!.plan_id, twoclass_name = bean.graduateInfo!!.plan_title))
            Logger.d("LCCC", "朋友圈")
            ShareHelper.getInstance().run {
                registerApp(activity)
                shareBitmap(activity, (obj as Bitmap), 1)
            }
            DialogHelper.dismissGraduationCertDialog()
        } else if (ob == GraduationCertDialog.GraduateCertShareType.savePosterType()) {
            EventTracker2.reportProjectCoursePlatformShare("毕业证书", "保存海报", ItemData(oneclass_id = bean.graduateInfo.school_id, oneclass_name = bean.graduateInfo.school_name, twoclass_id = bean.graduateInfo!!.plan_id, twoclass_name = bean.graduateInfo!!.plan_title))
            Logger.d("LCCC", "保存本地")
            // Saving is skipped silently without storage permission, yet the dialog is still
            // closed afterwards.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // A millisecond timestamp in poster<millis>.png keeps repeated saves from sharing
                // a name, and the Boolean result chooses the success or error toast.
                if (ImageSaver.saveBitmap((obj as Bitmap), "poster" + System.currentTimeMillis() + ".png", activity)) {
                    activity.toastCenter(getStringFromId(activity, R.string.strSaveAlbumsSuccess))
                } else {
                    activity.toastCenter(getStringFromId(activity, R.string.strSaveAlbumsError))
                }
            }
            DialogHelper.dismissGraduationCertDialog()
        }
    }
}
