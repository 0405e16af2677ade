/*
 * Glide target that, once the bitmap has loaded, shares a mini program for the current activity,
 * using the bitmap as its image, and then closes the give-lesson share dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget(private val holder: ActivityPosterCallback) :
  SimpleTarget<Bitmap>() {
  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    ShareHelper.getInstance().apply {
      setCaller(holder.owner.activity)
      shareMiniProgram("我邀请你参加，" + holder.owner.activity.getActivityDetails().activity_info.title, "",
        holder.owner.activity.getActivityDetails().activity_info.id, resource)
    }

    DialogHelper.dismissGiveLessonShareDialog()
  }
}
