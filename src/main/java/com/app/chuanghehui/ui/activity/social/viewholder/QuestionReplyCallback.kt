/*
 * Turns a two-value result into a report of the question's author through the owner. It passes the
 * second value's text and the stored content, and ignores the first value.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

class QuestionReplyCallback(val owner: NewsViewHolder, val data: NewsBean.Dynamic_data, val content: String) : ResultCallback2 {

    override fun onCallback(ob: Any, obj: Any) {
        owner.reportUser(data.questions?.user_id.toString(), obj.toString(), content)
    }

}
