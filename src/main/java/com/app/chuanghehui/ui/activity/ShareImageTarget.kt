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
      setCaller(holder.callback.owner)
      shareMiniProgram("我邀请你参加，" + holder.callback.owner.shareInfo.activity_info.title, "",
        holder.callback.owner.shareInfo.activity_info.id, resource)
    }

    DialogHelper.dismissGiveLessonShareDialog()
  }
}
