/*
 * Handles a share tap on the publish-success screen: it reports the share, then shares either a
 * loaded poster image or the activity's share bitmap.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.bumptech.glide.Glide

class PublishShareClickListener(internal val activity: PublishSuccessActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.ClickGuard.isClickAllowed().not())  return
        // A null share data or ugc_id sends an empty string, and the response is ignored.
        activity.httpRequest(activity.getApiStores().recordSocialShareData(activity.getShareData()?.ugc_id ?: ""), {})
        // Type 5 loads shareImage, or the default icon when it is blank, into a poster target.
        if(activity.getShareData()!!.type==5) {
            Glide.with(activity)
                .asBitmap()
                .load(
                    if (activity.getShareData()!!.shareImage.isNullOrBlank()) R.drawable.default_share_icon else activity.getShareData()!!.shareImage
                )
                .into(PublishSuccessPosterTarget(this))
        }else {
            // An unrecycled bitmap is shared at once; otherwise the content is refreshed with the
            // same argument 2.
            if (activity.getShareBitmap() != null && !activity.getShareBitmap()!!.isRecycled) {
                activity.shareAs(2)
            } else {
                activity.refreshShareContent(2)
            }
        }
    }

}
