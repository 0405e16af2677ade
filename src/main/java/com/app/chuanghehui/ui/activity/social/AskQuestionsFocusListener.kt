/*
 * When the bound view gains focus, switches the question bottom bar into keyboard-only mode and
 * hides the length counter and limit labels; losing focus changes nothing.
 */
package com.app.chuanghehui.ui.activity.social

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.setVisible
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class AskQuestionsFocusListener(private val activity: AskQuestionsActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            activity.findViewById<PostBottomComponent>(R.id.pbQuestion).showOnlyKeyBoard(true)
            activity.findViewById<AppCompatTextView>(R.id.tvNowLength).setVisible(false)
            activity.findViewById<AppCompatTextView>(R.id.tvLimit).setVisible(false)
        }
    }

}
