/*
 * Receives the audio share dialog's choice. Option 1 loads a cover bitmap and shares it as a mini
 * program through BitmapLoadTarget. Option 2 shares the bitmap passed in obj as an image and
 * closes the dialog.
 */
package com.app.chuanghehui.ui.activity.home.course

import android.graphics.Bitmap
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.Glide

class CourseCoverCallback(val owner: AudioShareClickListener3): ResultCallback2 {

  override fun onCallback(ob: Any, obj: Any) {
    // Values other than 1 and 2 are ignored.
    if (ob == 1){
      // falls back to the bundled image when no cover url is set
      Glide.with(MyApp.instance).asBitmap().load(if (owner.activity.shareUrl.isNotEmpty()) owner.activity.shareUrl else R.mipmap.default_icon).into(BitmapLoadTarget(this))
    } else if (ob == 2) {
      ShareHelper.getInstance().let {
        it.prepare(owner.activity)
        it.shareImage(owner.activity, obj as Bitmap, 1)
      }
      DialogHelper.dismissGiveLessonShareDialog()
    }
  }
}
