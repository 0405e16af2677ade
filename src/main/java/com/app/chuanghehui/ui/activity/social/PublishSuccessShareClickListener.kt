/*
 * Runs the share action on the publish-success screen. After a click passes the throttle, the
 * share is recorded with the server. The path then depends on the share data's type: type 5 loads
 * an image through Glide into PublishSuccessShareTarget, which carries out the share, while any
 * other type reuses the stored share bitmap or refreshes the share content.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.bumptech.glide.Glide

class PublishSuccessShareClickListener : View.OnClickListener {

    internal val activity: PublishSuccessActivity

    constructor(activity: PublishSuccessActivity) {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        if(!AppUtils.isClickAllowed()){
            return
        }
        // The record request's result is ignored and sharing does not wait for it; a missing
        // ugc_id is sent as an empty string.
        this.activity.httpRequest(this.activity.apiStores.recordSocialShareData(PublishSuccessActivity.getShareData(this.activity)?.ugc_id ?: ""), {

        })
        // getShareData must be non-null here; otherwise !! throws.
        when (PublishSuccessActivity.getShareData(this.activity)!!.type) {
            5 -> {
                Glide.with(this.activity).asBitmap().apply {
                    // A null, empty or whitespace shareImage falls back to the bundled
                    // ic_share_logo drawable.
                    load(if (PublishSuccessActivity.getShareData(this@PublishSuccessShareClickListener.activity)!!.shareImage.isNullOrBlank()) {
                        R.drawable.ic_share_logo
                    } else {
                        PublishSuccessActivity.getShareData(this@PublishSuccessShareClickListener.activity)!!.shareImage
                    })
                    into(PublishSuccessShareTarget(this@PublishSuccessShareClickListener))
                }
            }
            else -> {
                // A bitmap that is not recycled is shared at once with step 1; a recycled bitmap,
                // or no bitmap at all, goes to refreshShareContent with step 1 instead.
                PublishSuccessActivity.getShareBitmap(this.activity)?.let{
                    if(!it.isRecycled)
                        PublishSuccessActivity.shareAs(this.activity, 1)
                    else
                        PublishSuccessActivity.refreshShareContent(this.activity, 1)
                }?: let{
                    PublishSuccessActivity.refreshShareContent(this.activity, 1)
                }
            }
        }
    }

}
