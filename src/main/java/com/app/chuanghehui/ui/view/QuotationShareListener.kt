/*
 * On an allowed click, captures the rl_quotation layout as a bitmap through its drawing cache. It
 * then passes that bitmap to the owner's callback together with ScoreShareDialog2.typeTwo.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.RelativeLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils

class QuotationShareListener(private val owner: ScoreShareDialog2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.ClickGuard.isClickAllowed()) return
        // Snapshot the quotation layout and hand the bitmap to the callback
        owner.findViewById<RelativeLayout>(R.id.rl_quotation).apply {
            // Drawing caching has to be on before buildDrawingCache, so that drawingCache returns
            // the built bitmap.
            isDrawingCacheEnabled = true
        }
        owner.findViewById<RelativeLayout>(R.id.rl_quotation).buildDrawingCache()
        // The layout is looked up again on each use, and the bitmap passed is the view's drawing
        // cache.
        owner.callback.onCallback(ScoreShareDialog2.typeTwo, owner.findViewById<RelativeLayout>(R.id.rl_quotation).drawingCache)
    }
}
