/*
 * Refreshes the opinion screen when a new list of strings arrives. A successful result replaces
 * the adapter data, updates the bottom component's at-button state and remaining count, and
 * recomputes whether sending is allowed. Failed results are ignored.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText
import kotlin.Result

class PostOpinionsListObserver(private val activity: PostOpinionsActivity) :
    Observer<Result<ArrayList<String>>> {

    override fun onChanged(result: Result<ArrayList<String>>) {
        result.onSuccess {
            activity.adapter.setData(it)
            // At exactly 9 counted images, setAtEnabled(false) is called and leftImage keeps its
            // old value. Otherwise leftImage becomes 9 minus the count; for example, 4 images give
            // 5.
            if (activity.adapter.imgCount() == 9) {
                activity.findViewById<PostBottomComponent>(R.id.pbOpinion).setAtEnabled(false)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbOpinion).setAtEnabled(true)
                activity.findViewById<PostBottomComponent>(R.id.pbOpinion).leftImage = 9 - activity.adapter.imgCount()
            }
            // Sending is allowed when the adapter has any data or the text is not blank.
            activity.setSendEnabled(!activity.adapter.data.isNullOrEmpty() || !activity.findViewById<CursorWatchEditText>(R.id.etPost).text.isNullOrBlank())
        }
    }
}
