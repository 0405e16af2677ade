/*
 * Swaps the activity's comment bar for its submit button while the keyboard is open, and swaps
 * them back when it closes, looking both views up by id on each call.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.KeyboardHelper

class ThirdArticleCommentCallback(
    private val activity: ThirdArticleDetailActivity
) : KeyboardHelper.CommentPanelCallback {
    override fun onKeyboardHidden(keyboardHeight: Int) {
        activity.findViewById<LinearLayout>(R.id.llComment)?.visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.tv_submit)?.visibility = View.GONE
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        activity.findViewById<LinearLayout>(R.id.llComment)?.visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_submit)?.visibility = View.VISIBLE
        // Only the show callback sets commentFlag; hiding the keyboard never clears it.
        activity.commentFlag = true
    }
}
