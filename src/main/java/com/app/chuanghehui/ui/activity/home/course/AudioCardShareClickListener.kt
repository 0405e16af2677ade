package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper

/**
 * 音频页打卡分享：生成带打卡二维码的海报，分享到微信好友（1）、朋友圈（2）或保存（3）
 */
internal class AudioCardShareClickListener(private val activity: CourseAudioV3Activity) : View.OnClickListener, ResultCallback2 {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        DialogHelper.showShareAudioDialog(activity, activity.shareUrl, activity.shareTitle, activity.shareQrCode,
                "快来一起听「启明公开课」", "", "", this)
    }

    override fun onCallback(ob: Any, obj: Any) {
        val bitmap = obj as? Bitmap ?: return
        when (ob) {
            1 -> ShareHelper.getInstance().shareImage(activity, bitmap, 0)
            2 -> ShareHelper.getInstance().shareImage(activity, bitmap, 1)
            3 -> MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, activity.shareTitle, null)
        }
    }
}
