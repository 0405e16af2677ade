/*
 * Drives the title editor's character counter and the post button from the text length: non-empty
 * text shows the counter and limit and enables posting, empty text hides both and disables it.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.social.utils.BaseTextWatcher

class AskQuestionsTextWatcher internal constructor(private val activity: AskQuestionsActivity): BaseTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        if (s.isNotEmpty()) {
            activity.findViewById<AppCompatTextView>(R.id.tvNowLength).setVisible(true)
            activity.findViewById<AppCompatTextView>(R.id.tvLimit).setVisible(true)
            activity.findViewById<AppCompatTextView>(R.id.tvNowLength).text = s.length.toString()
            // The counter switches to the text_common colour only at exactly 40 characters; any
            // other length uses text_title.
            activity.findViewById<AppCompatTextView>(R.id.tvNowLength).setTextColor(ContextCompat.getColor(activity,
                    if (s.length == 40) R.color.text_common else R.color.text_title))
            activity.updatePostButton(true)
        } else {
            // Empty text hides the counter and limit, so no old count stays visible.
            activity.findViewById<AppCompatTextView>(R.id.tvNowLength).setVisible(false)
            activity.findViewById<AppCompatTextView>(R.id.tvLimit).setVisible(false)
            activity.updatePostButton(false)
        }
    }
}
