/*
 * Reports the question's author through the owner, with an empty middle argument, only when the
 * callback value's text is exactly "1". Any other value does nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

class ReplyConfirmCallback(val owner: NewsViewHolder, val data: NewsBean.Dynamic_data, val content: String) : ResultCallback {

    override fun onCallback(ob: Any) {
        if (ob.toString() == "1") {
            owner.reportUser(data.questions?.user_id.toString(), "", content)
        }
    }

}
