/*
 * Reacts to the option picked in the lesson share dialog. For option 1 it loads the share image
 * and passes it to AvatarBitmapTarget for a mini program share. For option 2 it shares the bitmap
 * passed in obj directly. Any other value does nothing.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide

class AvatarShareCallback(val owner: ShareAudioClickListener) :
    com.app.chuanghehui.base.callback.ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        if (ob == 1) {
            // The image is loaded with the application context. An empty share URL falls back to
            // R.mipmap.default_course.
            Glide
                .with(MyApp.instance)
                .asBitmap()
                .load(if (DownloadAudioPlayActivity.getShareUrl(owner.activity).isEmpty()) R.mipmap.default_course else DownloadAudioPlayActivity.getShareUrl(
                    owner.activity
                ))
                .into(AvatarBitmapTarget(this))

        } else if (ob == 2) {
            ShareHelper.getInstance().apply {
                setActivity(owner.activity)
                // obj must be a Bitmap for this option or the cast throws. Mode 1 is the same mode
                // the 朋友圈 branches of the certificate callbacks use.
                shareBitmap(owner.activity, obj as Bitmap, 1)
            }
            DialogHelper.dismissGiveLessonShareDialog()
        }
    }

}
