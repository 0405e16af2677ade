/*
 * Reacts to each image-list result for the answer screen. On success it hands the list to the
 * activity's adapter, updates the bottom bar against a nine-image limit, and then re-checks
 * whether posting is allowed. Failed results are ignored.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText

class PostAnswerDataObserver(private val activity: PostAnswerActivity) : Observer<Result<ArrayList<String>>> {

    override fun onChanged(result: Result<ArrayList<String>>) {
        if (result.isSuccess) {
            val items = result.getOrNull()
            activity.adapter.setData(items)
            // At 9 images setAtEnabled is turned off. Otherwise it stays on and leftImage shows
            // the room left, e.g. 4 images gives 5.
            if (activity.adapter.imgCount() == 9) {
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).setAtEnabled(false)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).setAtEnabled(true)
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).leftImage = 9 - activity.adapter.imgCount()
            }

            // Posting is allowed when the text is not blank or the adapter holds any data.
            activity.applyPostEnabled(!activity.findViewById<CursorWatchEditText>(R.id.etPostAnswer).text.isNullOrBlank() || !activity.adapter.getData().isNullOrEmpty())
        }
    }
}
