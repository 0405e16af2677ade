/*
 * On a successful Result holding a String, fills the question title field with it and enables the
 * post button only when the title is not blank; failures leave the field untouched.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import kotlin.Result

class AskQuestionsTitleObserver<T>(private val activity: AskQuestionsActivity): Observer<T>  {

    override fun onChanged(data: T) {
        val output = data as Result<*>
        if (output.isSuccess) {
            val content = output.getOrNull() as String

            activity.findViewById<AppCompatEditText>(R.id.etQuesTitle).setText(content)
            activity.updatePostButton(!content.isBlank())
        }
    }

}
