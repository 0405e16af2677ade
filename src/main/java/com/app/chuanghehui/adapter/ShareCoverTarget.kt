/*
 * A Glide target that acts once the cover bitmap has loaded, sharing a mini program built from the
 * bean's title, its id and the bitmap, then closing the share dialog.
 */
package com.app.chuanghehui.adapter

import android.app.Activity
import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareCoverTarget(val holder: ShareCallbackAdapter): SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val shareHelper = ShareHelper.getInstance()
        // The adapter's context is cast to Activity, which throws if it is not one.
        shareHelper.setActivity(holder.owner.adapter.context as Activity)
        shareHelper.shareMiniProgram("我邀请你参加，" + holder.owner.bean.title, "", holder.owner.bean.id.toString(), resource)
        // The dialog closes only on this success path.
        DialogHelper.dismissGiveLessonShareDialog()
    }
}
