/*
 * Marks the gold-sentence tip as read. If the owner has a context it stores a flag in local shared
 * preferences, then it hides the fl_tip frame. No click guard applies.
 */
package com.app.chuanghehui.ui.view

import android.view.View
import android.widget.FrameLayout
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.saveString2LocalSharedPreferences

internal class GoldSentenceReadClickListener(private val owner: GoldSentenceDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.context?.let {
            it.saveString2LocalSharedPreferences("GoldSentenceIsRead", "isRead")
        }
        val flTip = owner.findViewById<FrameLayout>(R.id.fl_tip)
        flTip.visibility = View.GONE
    }
}
