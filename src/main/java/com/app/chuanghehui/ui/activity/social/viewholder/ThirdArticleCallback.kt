/*
 * Passes a callback result for an item's third_articles entry on to the holder's postReport, along
 * with that entry's user_id as text and the source string.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

class ThirdArticleCallback(
    private val holder: SocialNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        holder.postReport(data.third_articles?.user_id.toString(), obj.toString(), source)
    }
}
