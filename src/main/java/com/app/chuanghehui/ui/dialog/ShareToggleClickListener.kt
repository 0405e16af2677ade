/*
 * Switches SharePostDialog to share type 1 and rebuilds its posts from shareData. It then animates
 * ll_select_share out and llInclude in.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.app.chuanghehui.R

/** 分享类型切换 */
internal class ShareToggleClickListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.shareType = 1
        dialog.setupPosts(dialog.shareData)
        // Each visibility check skips its animation when the view is already in the target state,
        // so repeated clicks do not replay it.
        if (dialog.findViewById<LinearLayout>(R.id.ll_select_share).visibility == View.VISIBLE) {
            val inAnim = AnimationUtils.loadAnimation(dialog.activity, R.anim.push_bottom_out)
            dialog.findViewById<LinearLayout>(R.id.ll_select_share).startAnimation(inAnim)
            dialog.findViewById<LinearLayout>(R.id.ll_select_share).visibility = View.GONE
        }
        // llInclude is shown only when it is GONE; an INVISIBLE view is left as it is.
        if (dialog.findViewById<LinearLayout>(R.id.llInclude).visibility == View.GONE) {
            val inAnim = AnimationUtils.loadAnimation(dialog.activity, R.anim.push_bottom_in)
            dialog.findViewById<LinearLayout>(R.id.llInclude).startAnimation(inAnim)
            dialog.findViewById<LinearLayout>(R.id.llInclude).visibility = View.VISIBLE
        }
    }
}
