/*
 * Reacts to every edit of the question text: updates the bottom bar's length counter, then feeds
 * the new text into the view model's debounce stream.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.social.utils.BaseTextWatcher
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

/**
 * 输入问题的文本计数监听
 */
class AskQuestionsCountWatcher internal constructor(private val activity: AskQuestionsActivity): BaseTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        activity.findViewById<PostBottomComponent>(R.id.pbQuestion).setNowTextLength(s.length)
        // No event is sent when getEventFlow returns null.
        activity.viewModel.getEventFlow()?.onNext(DebounceUtils.Receiver(s.toString()))
    }
}
