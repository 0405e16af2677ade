/*
 * Receives the share image once Glide has decoded it and shares it as a mini program card, using
 * the course name and course id read from the owning audio activity. It then closes the lesson
 * share dialog.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class AvatarBitmapTarget(private val callback: AvatarShareCallback): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            setActivity(callback.owner.activity)
            shareMiniProgram(DownloadAudioPlayActivity.getCourseName(callback.owner.activity),"", DownloadAudioPlayActivity.getCourseId(callback.owner.activity).toString(), resource)
        }
        // The dialog is closed here only after the bitmap has arrived, so it stays open while the
        // image loads.
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
