/*
 * On each successful string result, rebuilds the opinion edit text with friend mention spans
 * through SpanHelper. It then puts the cursor at the end of that string. Failures change nothing.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.SpanHelper
import com.app.chuanghehui.ui.view.CursorWatchEditText
import kotlin.Result

class PostOpinionsTextObserver(private val activity: PostOpinionsActivity) :
    Observer<Result<String>> {

    override fun onChanged(result: Result<String>) {
        result.onSuccess {
            SpanHelper.setFriendSpans(activity, it, null, activity.findViewById<CursorWatchEditText>(R.id.etPost))
            activity.findViewById<CursorWatchEditText>(R.id.etPost).setSelection(it.length)
        }
    }
}
