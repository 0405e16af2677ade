package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import kotlin.Result

/** 文章绑定的话题显示到底部栏 */
class PostArticleTopicsObserver<T>(private val activity: PostArticleActivity) : Observer<T> {

    override fun onChanged(t: T) {
        t as Result<*>
        if (t.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).bindTopics = t.getOrNull() as ArrayList<TopicItem>?
            activity.findViewById<PostBottomComponent>(R.id.pbArticle).updateBindTopicNum()
        }
    }
}
