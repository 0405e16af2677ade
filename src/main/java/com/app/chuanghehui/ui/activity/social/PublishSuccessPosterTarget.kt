/*
 * Glide target that shares a loaded bitmap: when the image is ready, ShareHelper is bound to the
 * parent listener's activity and shares that activity's share data with the bitmap as its image.
 */
package com.app.chuanghehui.ui.activity.social

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.app.chuanghehui.commom.utils.ShareHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PublishSuccessPosterTarget : CustomTarget<Bitmap> {

    private val parent: PublishShareClickListener

    constructor(parent: PublishShareClickListener) : super() {
        this.parent = parent
    }

    /**
     * Clearing the load needs no handling here.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        ShareHelper.getInstance().apply {
            setActivity(parent.activity)
            // The share data must be non-null when the image arrives, or !! throws; it is read
            // three times, once each for URL, title and description, and 1 is passed through
            // unchanged.
            share(PublishSuccessActivity.getShareData(parent.activity)!!.shareUrl,
                    PublishSuccessActivity.getShareData(parent.activity)!!.shareTitle,
                    PublishSuccessActivity.getShareData(parent.activity)!!.shareDesc,
                    resource,
                    1)
        }
    }

}
