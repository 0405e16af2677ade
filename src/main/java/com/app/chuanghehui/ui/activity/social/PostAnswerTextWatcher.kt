/*
 * Extends ButtonTextWatcher so that each edit of the answer text also updates the length counter
 * in the pbAnswer bottom bar and pushes the whole text into the view model's event flow.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.social.utils.ButtonTextWatcher
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.orhanobut.logger.Logger

class PostAnswerTextWatcher(private val activity: PostAnswerActivity, text: EditText, view: TextView) : ButtonTextWatcher(text, view) {
    override fun afterTextChanged(s: Editable) {
        // The parent watcher's handling runs first.
        super.afterTextChanged(s)
        activity.findViewById<PostBottomComponent>(R.id.pbAnswer).setNowTextLength(s.length)
        Logger.d("更新好友列表")
        // This is skipped when getEventFlow() returns null.
        activity.viewModel.getEventFlow()?.onNext(DebounceUtils.Receiver(s.toString()))
    }
}
