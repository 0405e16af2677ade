/*
 * Glide target for choice 1 of ShareCallbackAfterClass. Once the bitmap loads, it attaches
 * ShareHelper to the owner's activity and shares the bitmap with AfterClassFeedbackActivity's
 * static title, description and URL. It then dismisses the invite dialog.
 */
package com.app.chuanghehui.ui.activity

import android.graphics.Bitmap
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class ShareImageTarget2(private val owner: ShareCallbackAfterClass): SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            ShareHelper.getInstance().run {
                attach(owner.activity)
                // Passes 0 as the last argument, where MomentsShareImageTarget passes 1.
                shareBitmap(AfterClassFeedbackActivity.shareTitle, AfterClassFeedbackActivity.shareDescription, AfterClassFeedbackActivity.shareUrl, resource, 0)
            }
            DialogHelper.dismissInviteDialog()
        }
    }
