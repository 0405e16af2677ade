/*
 * Click handler for RecommendActivity's pay-invite option. It switches the activity's shared
 * inviteType and the card adapter's URL choice, redraws the current page's QR code from url1,
 * reports a share event and then generates the poster.
 */
package com.app.chuanghehui.ui.activity.my

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.UrlCodec

internal class InvitePayClickListener(private val activity: RecommendActivity) : View.OnClickListener {


    override fun onClick(view: View?) {
        // Only a change of mode redraws the QR code; repeated clicks go straight to reporting and
        // poster generation.
        if (activity.inviteType != "Invite_Pay") {
            activity.inviteType = "Invite_Pay"
            activity.cardAdapter.setUseFirstUrl(false)
            // Pages are looked up by a tag equal to their index; if no view carries that tag,
            // image is null and the QR code stays unchanged.
            val image = activity.findViewById<ViewPager>(R.id.view_page).findViewWithTag<View>(activity.currentIndex)
                    ?.findViewById<ImageView>(R.id.ivPrizeCode)
            image?.setImageBitmap(activity.cardAdapter.createQrCode(UrlCodec.encode(activity.posters[activity.currentIndex].url1)))
        }
        //点击事件
        EventTracker2.reportPosterShare("邀请海报", null, null, "邀请加入")
        activity.generatePoster()
    }
}
