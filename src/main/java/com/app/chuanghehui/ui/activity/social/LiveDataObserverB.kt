package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

class LiveDataObserverB<T>(private val activity: AskQuestionsActivity): Observer<T> {
    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            activity.findViewById<PostBottomComponent>(R.id.pbQuestion).privacyType = t.getOrNull() as String? ?: "公开"
        }
    }
}
