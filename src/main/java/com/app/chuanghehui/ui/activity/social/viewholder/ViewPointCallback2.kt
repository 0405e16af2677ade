/*
 * Passes a dialog result to owner.reportContent with the viewpoint author's id, d as a string, and
 * text, and ignores ob.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.NewsBean

class ViewPointCallback2(val owner:DynamicNewsViewHolder, val data:NewsBean.Dynamic_data, val text:String) : ResultCallback2 {
    override fun onCallback(ob: Any, d: Any) {
        owner.reportContent(data.viewpoints?.user_id.toString(), d.toString(),text)
    }
}
