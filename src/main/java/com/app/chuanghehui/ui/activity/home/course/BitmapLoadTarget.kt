/*
 * Glide target that shares the decoded bitmap as a mini program under the activity's share title,
 * then closes the share dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.ShareHelper
import com.app.chuanghehui.commom.utils.DialogHelper
import com.bumptech.glide.request.target.SimpleTarget

class BitmapLoadTarget(private val owner: CourseCoverCallback) : SimpleTarget<Bitmap>() {

  override fun onResourceReady(
    resource: Bitmap,
    transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
  ) {
    ShareHelper.getInstance().let{
      it.prepare(owner.owner.activity)
      // A null course makes the id the string "null", since toString is called on the nullable
      // value.
      it.shareMiniProgram(owner.owner.activity.shareTitle, "", owner.owner.activity.getCourse()?.xcx_ref_id.toString(), resource)
    }
    DialogHelper.dismissGiveLessonShareDialog()
  }
}
