/*
 * Two-value callback that reports the answer's author, passing the second value as text, with no
 * filtering.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

/** 回答回调 */
class AnswerCallback internal constructor(
    private val handler: NewsDynamicViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        // A missing answer turns the id into the string "null".
        handler.reportUser(data.answers?.user_id.toString(), obj.toString(), source)
    }
}
