/*
 * On a successful Result holding a String, renders that content as rich text with images into the
 * question body editor; failed results are ignored.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.ui.view.CursorWatchEditText
import kotlin.Result

class AskQuestionsMessageObserver<T>(private val activity: AskQuestionsActivity) : Observer<T> {
    override fun onChanged(data: T) {
        // A value that is not a Result throws on this cast.
        val output = data as Result<*>
        if (output.isSuccess) {
            val content = output.getOrNull() as String

            SpanHelper.setRichTextWithImages(activity, content, null, activity.findViewById<CursorWatchEditText>(R.id.etPostQues), null, 20f)
        }
    }

}
