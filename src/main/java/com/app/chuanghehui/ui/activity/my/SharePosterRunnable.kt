/*
 * Renders the current card's cl_bottom_view to a bitmap and stores it in the activity's
 * shareBitmap. It then dispatches on shareUrl. WXSceneSession and WXSceneTimeline share a mutable
 * ARGB_8888 copy through ShareHelper, with scene 0 and 1 respectively. localSave instead sends
 * message 1 to cardHelper. An unknown, null or empty shareUrl does nothing after rendering.
 */
package com.app.chuanghehui.ui.activity.my

import android.graphics.Bitmap
import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.ShareHelper

internal class SharePosterRunnable(private val activity: RecommendActivity) : Runnable {
    override fun run() {
        val childView1 = activity.cardAdapter.currentView.findViewById<View>(R.id.cl_bottom_view)
        activity.shareBitmap = AppUtils.viewToBitmap(childView1!!)
        val bitmap = activity.shareBitmap
        // Stops if rendering produced no bitmap or the bitmap was recycled.
        if (bitmap != null && !bitmap.isRecycled) {
            val url = activity.shareUrl
            if (url != null && url.isNotEmpty()) {
                // Shares a separate mutable copy and leaves activity.shareBitmap as rendered.
                var bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                if (url == "WXSceneSession") {
                    val mShareHelper = ShareHelper.getInstance()
                    // ShareHelper is attached to this activity before every share call.
                    mShareHelper.attach(activity)
                    mShareHelper.shareBitmap(activity, bitmap, 0)
                } else if (url == "WXSceneTimeline") {
                    val mShareHelper = ShareHelper.getInstance()
                    mShareHelper.attach(activity)
                    mShareHelper.shareBitmap(activity, bitmap, 1)
                } else if (url == "localSave") {
                    // The localSave path does not use the copy; the handler receives only message
                    // code 1.
                    activity.cardHelper.sendEmptyMessage(1);
                }
            }
        }
    }
}
