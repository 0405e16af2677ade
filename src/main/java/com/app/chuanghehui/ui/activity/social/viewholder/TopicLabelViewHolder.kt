/*
 * Binds one topic label row: the name, an icon when the topic is starred, a post count hint, and a
 * click listener that forwards the topic.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.ui.activity.alumnus.span.CenteredImageSpan as DrawableSpan

class TopicLabelViewHolder(itemView: View) : BaseViewHolder(itemView) {

    fun bind(itemData: TopicItem, onTopicClick: ((TopicItem) -> Unit)?) {
        // Only the exact string "1" counts as starred.
        if (itemData.is_star == "1") {
            val ss = SpannableString(itemData.tag_name + " ")
            val drawable = getContext().resources.getDrawable(R.drawable.ic_topic_label)
            // The left and top are inset by 3, so the icon is drawn 3 px narrower and shorter than
            // its minimum size.
            drawable.setBounds(3, 3, drawable.minimumWidth, drawable.minimumHeight)
            val span = DrawableSpan(drawable)
            // the icon takes the place of the trailing space
            ss.setSpan(span, itemData.tag_name!!.length, itemData.tag_name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemView.findViewById<AppCompatTextView>(R.id.tvLabelName).text = ss
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvLabelName).text = itemData.tag_name
        }
        // A null, zero or negative count clears the hint. A count of 12 shows "12篇内容".
        itemView.findViewById<AppCompatTextView>(R.id.tvTip).text = if ((itemData.total_count ?: 0) > 0) "${itemData.total_count}篇内容" else ""

        // A new listener is set on each bind and replaces the one left by the previous item.
        itemView.setOnClickListener(TopicClickListener(this, itemData, onTopicClick))

    }
}
