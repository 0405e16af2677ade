/*
 * Switches SharePostDialog to share type 0: the poster pager is rebuilt for that type, then the
 * type selector slides out and llInclude slides in.
 */
package com.app.chuanghehui.ui.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.app.chuanghehui.R

class ShareTypeSwitchListener(private val dialog: SharePostDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // shareType must be set before setupPosts, because the rebuilt adapter takes the value
        // when it is constructed.
        dialog.shareType = 0
        dialog.setupPosts(dialog.shareData)
        // Each animation runs only when the visibility actually changes, so repeated clicks do not
        // replay it.
        if (dialog.findViewById<LinearLayout>(R.id.ll_select_share).visibility == View.VISIBLE) {
            var animation: Animation = AnimationUtils.loadAnimation(dialog.activity, R.anim.slide_out_bottom)
            dialog.findViewById<LinearLayout>(R.id.ll_select_share).startAnimation(animation)
            dialog.findViewById<LinearLayout>(R.id.ll_select_share).visibility = View.GONE
        }
        if (dialog.findViewById<LinearLayout>(R.id.llInclude).visibility == View.GONE) {
            var animation2: Animation = AnimationUtils.loadAnimation(dialog.activity, R.anim.slide_in_bottom)
            dialog.findViewById<LinearLayout>(R.id.llInclude).startAnimation(animation2)
            dialog.findViewById<LinearLayout>(R.id.llInclude).visibility = View.VISIBLE
        }
    }
}
