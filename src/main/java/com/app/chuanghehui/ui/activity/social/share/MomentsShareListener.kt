/*
 * Click handler that captures the dialog's quotation layout as a bitmap. It passes the bitmap to
 * the dialog's callback along with the moments share type. Clicks rejected by
 * AppUtils.isClickAllowed are skipped.
 */
package com.app.chuanghehui.ui.activity.social.share

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

internal class MomentsShareListener(private val dialog: ShareDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }
        // The drawing cache is enabled and built first, so drawingCache then holds the layout as
        // currently rendered.
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation_ques).isDrawingCacheEnabled = true
        dialog.findViewById<RelativeLayout>(R.id.rl_quotation_ques).buildDrawingCache()
        val bm = dialog.findViewById<RelativeLayout>(R.id.rl_quotation_ques).drawingCache
        dialog.callback.onCallback(ShareDialog.getTypeMoments(), bm)
    }
}
