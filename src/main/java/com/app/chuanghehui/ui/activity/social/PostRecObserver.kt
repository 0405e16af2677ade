/*
 * When a Result<String> succeeds, fills etPostRec by handing the text to
 * SpanHelper.setFriendSpans; a failed result leaves the field as is.
 */
package com.app.chuanghehui.ui.activity.social

import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.ui.view.CursorWatchEditText

class PostRecObserver<T>(private val activity: RecommendArticleActivity) :
    androidx.lifecycle.Observer<T> {
    override fun onChanged(any: T) {
        // A value that is not a Result makes this cast throw.
        val result = any as Result<String>
        if (result.isSuccess) {
            val content = result.getOrThrow()
            SpanHelper.setFriendSpans(activity, content, null, activity.findViewById<CursorWatchEditText>(R.id.etPostRec))

        }
    }

}
