/*
 * Reacts to a follow result for a third-party article: when the result's text is "1", it calls
 * postReport with the author's id, an empty string and the source.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

/**
 * 更多文章关注事件回掉
 */
class ThirdArticleFollowCallback internal constructor(
        private val handler: SocialNewsViewHolder,
        private val dynamicData: NewsBean.Dynamic_data,
        private val source: String
) : ResultCallback {
    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            // A null third_articles makes the id sent the text "null".
            var userId = dynamicData.third_articles?.user_id
            handler.postReport("${userId}", "", source)
        }
    }

}
