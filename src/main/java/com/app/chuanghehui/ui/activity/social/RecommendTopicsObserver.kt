/*
 * Observer that feeds fetched topics into the recommendation screen's bottom component: on a
 * successful Result it sets the topic list and refreshes the bound-topic count.
 */
package com.app.chuanghehui.ui.activity.social

import androidx.lifecycle.Observer
import com.app.chuanghehui.R
import com.app.chuanghehui.ui.activity.social.compnent.PostBottomComponent
import com.app.chuanghehui.model.TopicItem
import kotlin.Result

/**
 * 主题获取数据更新监听器
 */
class RecommendTopicsObserver<T>(private val activity: RecommendArticleActivity) : Observer<T> {

    override fun onChanged(result: T) {
        // The value is cast to kotlin.Result whatever T is; a failed Result is ignored and leaves
        // the component unchanged.
        val outcome = result as Result<*>
        if (outcome.isSuccess) {
            val topics = outcome.getOrNull() as ArrayList<TopicItem>
            activity.findViewById<PostBottomComponent>(R.id.pbRecommend).bindTopics = topics
            activity.findViewById<PostBottomComponent>(R.id.pbRecommend).updateBindTopicNum()
        }
    }
}
