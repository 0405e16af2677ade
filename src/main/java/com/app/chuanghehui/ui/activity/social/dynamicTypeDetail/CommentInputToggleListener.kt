/*
 * Swaps the comment bar and the submit button in AnswerDetailActivity as the keyboard shows or
 * hides, looking both views up on each call and skipping any that is missing.
 */
package com.app.chuanghehui.ui.activity.social.dynamicTypeDetail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.view.KeyboardHelper

class CommentInputToggleListener(private val activity: AnswerDetailActivity) : KeyboardHelper.CommentPanelCallback {
    /**
     * The type argument is ignored, so every panel type gets the same swap.
     */
    override fun onKeyboardHidden(type: Int) {
        val llComment: LinearLayout? = activity.findViewById(R.id.llComment)
        llComment?.visibility = View.VISIBLE

        val tvSubmit: TextView? = activity.findViewById(R.id.tv_submit)
        tvSubmit?.visibility = View.GONE
    }

    override fun onKeyboardShown(type: Int) {
        val llComment: LinearLayout? = activity.findViewById(R.id.llComment)
        llComment?.visibility = View.GONE

        val tvSubmit: TextView? = activity.findViewById(R.id.tv_submit)
        tvSubmit?.visibility = View.VISIBLE
        // Only showing sets this flag; hiding leaves it unchanged.
        activity.isReplying = true
    }
}
