package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.ContentItem
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.ui.view.CursorWatchEditText

class PostAnswerDataObserver(private val activity: PostAnswerActivity) : Observer<Result<List<ContentItem>?>> {

    override fun onChanged(result: Result<List<ContentItem>?>) {
        if (result.isSuccess) {
            val items = result.getOrNull() as ArrayList<ContentItem>?
            activity.adapter.addItems(items)
            if (activity.adapter.contentCount() == 9) {
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).setAtEnabled(false)
            } else {
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).setAtEnabled(true)
                activity.findViewById<PostBottomComponent>(R.id.pbAnswer).leftImage = 9 - activity.adapter.contentCount()
            }

            activity.updatePostButton(!activity.findViewById<CursorWatchEditText>(R.id.etPostAnswer).text.isNullOrBlank() || !activity.adapter.getData().isNullOrEmpty())
        }
    }
}
