/*
 * Handles the option picked in the completion-certificate share dialog (ScoreShareDialog2). ob is
 * matched against typeOne, typeTwo and typeThree. Each match reports a share event tagged 结课证书,
 * with the channel name and the course, school and plan fields of bean.info. It then either shares
 * obj as a Bitmap through ShareHelper or saves it to the album. Every matched branch then
 * dismisses the dialog via DialogHelper, and an unmatched ob does nothing.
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
import com.app.chuanghehui.model.CompleteClassCertificateBean
import com.app.chuanghehui.model.ItemData
import com.app.chuanghehui.ui.view.ScoreShareDialog2
import com.orhanobut.logger.Logger

class CompleteClassCertificateCallback: ResultCallback2 {
    internal constructor(activity:ScoreListActivity,bean:CompleteClassCertificateBean){
        this.activity = activity
        this.bean = bean
    }
    private val activity:ScoreListActivity
    private val bean:CompleteClassCertificateBean

    /**
     * obj must be a Bitmap whenever ob matches, because each branch casts it with as and the cast
     * throws otherwise.
     */
    override fun onCallback(ob: Any, obj: Any) {
        if (ob==ScoreShareDialog2.typeOne){
            EventTracker2.reportProjectCoursePlatformShare("结课证书","微信好友",ItemData(bean.info.id.toString(),bean.info.name,bean.info.share_school_id,bean.info.share_school_name,bean.info!!.share_plan_id,bean.info!!.share_plan_title))
            Logger.d("LCCC","微信好友")
            ShareHelper.getInstance().run {
                registerApp(activity)
                // 0 sends to a friend chat here; the moments branch passes 1.
                shareBitmap(activity,(obj as Bitmap),0)
            }
            DialogHelper.dismissCompleteCertDialog()
        } else if (ob==ScoreShareDialog2.typeTwo){
            EventTracker2.reportProjectCoursePlatformShare("结课证书","朋友圈",ItemData(bean.info.id.toString(),bean.info.name,bean.info.share_school_id,bean.info.share_school_name,bean.info!!.share_plan_id,bean.info!!.share_plan_title))
            Logger.d("LCCC","朋友圈")
            ShareHelper.getInstance().run {
                registerApp(activity)
                shareBitmap(activity,(obj as Bitmap),1)
            }
            DialogHelper.dismissCompleteCertDialog()
        } else if (ob==ScoreShareDialog2.typeThree){
            EventTracker2.reportProjectCoursePlatformShare("结课证书","保存海报",ItemData(bean.info.id.toString(),bean.info.name,bean.info.share_school_id,bean.info.share_school_name,bean.info!!.share_plan_id,bean.info!!.share_plan_title))
            Logger.d("LCCC","保存本地")
            // Without storage permission nothing is saved and no toast appears, but the dialog
            // below still closes.
            if (PermissionUtils.checkReadWriteStorage(activity)) {
                // Naming the file with the current millis gives each saved poster its own name,
                // and the Boolean result picks the toast.
                if( ImageSaver.saveBitmap((obj as Bitmap), "poster" + System.currentTimeMillis() + ".png", activity)){
                    activity.toastCenter(getStringFromId(activity,R.string.strSaveAlbumsSuccess))
                } else{
                    activity.toastCenter(getStringFromId(activity,R.string.strSaveAlbumsError))
                }
            }
            DialogHelper.dismissCompleteCertDialog()
        }
    }
}
