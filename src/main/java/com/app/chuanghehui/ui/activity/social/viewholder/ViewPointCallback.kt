/*
 * Receives a result from a dialog-style callback and files a report on the post's viewpoint
 * author.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback
import com.app.chuanghehui.model.NewsBean

class ViewPointCallback internal constructor(
    private val handler: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val baseExt: String
) : ResultCallback {
    override fun onCallback(ob: Any) {
        // Only a result whose text is "1" reports; any other value is ignored.
        if (ob.toString() == "1") {
            handler.reportContent(data.viewpoints?.user_id.toString(), "", baseExt)
        }
    }
}
