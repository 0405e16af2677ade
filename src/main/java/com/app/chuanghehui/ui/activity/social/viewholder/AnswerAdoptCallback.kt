/*
 * Callback that asks the view holder to report the answer's author once a result arrives, with an
 * empty second argument.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

/** 回答确认回调 */
class AnswerAdoptCallback internal constructor(
    private val handler: NewsDynamicViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
) : ResultCallback {
    override fun onCallback(ob: Any) {
        // Reports only when the result's string form is exactly "1"; any other value does nothing.
        if (ob.toString() == "1") {
            handler.reportUser(data.answers?.user_id.toString(), "", source)
        }
    }
}
