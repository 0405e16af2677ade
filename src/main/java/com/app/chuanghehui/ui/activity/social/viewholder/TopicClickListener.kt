/*
 * On click, runs the optional topic action with its topic unless AppUtils.isClickAllowed rejects
 * the click. With no action set, the click does nothing.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.TopicItem

internal class TopicClickListener(val label: TopicLabelViewHolder, val topic: TopicItem, val clickAction: ((TopicItem) -> Unit)?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isClickAllowed()) return
        clickAction?.run {
            this(topic)
        }
    }

}
