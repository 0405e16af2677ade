/*
 * Extends ButtonTextWatcher for the opinion editor: after the base class handles the text, the
 * length shows in the pbOpinion bar and the text enters the view model's debounce stream.
 */
package com.app.chuanghehui.ui.activity.social

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.DebounceUtils
import com.app.chuanghehui.social.utils.ButtonTextWatcher
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent

class PostOpinionsTextWatcher : ButtonTextWatcher {

    private val activity: PostOpinionsActivity

    constructor(activity: PostOpinionsActivity, text: EditText, btn: TextView) : super(text, btn) {
        this.activity = activity
    }

    override fun afterTextChanged(s: Editable) {
        // The base handling runs first; typing a fifth character then shows 5 in the bar.
        super.afterTextChanged(s)
        activity.findViewById<PostBottomComponent>(R.id.pbOpinion).setNowTextLength(s.length)
        // If getEventFlow returns null the text is not emitted, but the length is still updated.
        activity.viewModel.getEventFlow()?.onNext(DebounceUtils.Receiver(s.toString()))
    }

}
