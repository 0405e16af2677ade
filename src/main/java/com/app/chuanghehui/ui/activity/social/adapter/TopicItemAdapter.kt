/*
 * Shows a list of TopicItem as label rows in a RecyclerView, creating a TopicLabelViewHolder for
 * each row and handing the optional click callback to it at bind time.
 */
package com.app.chuanghehui.ui.activity.social.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseRecyclerAdapter
import com.app.chuanghehui.model.TopicItem
import com.app.chuanghehui.ui.activity.social.viewholder.TopicLabelViewHolder

class TopicItemAdapter (context: Context, private val onTopicClick: ((TopicItem) -> Unit)?) :BaseRecyclerAdapter<TopicItem>(context){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_topic_label,parent,false)
        return TopicLabelViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Data must be set before the list is laid out, because the non-null assertion throws when
        // getData() returns null.
        return getData()!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
             (holder as? TopicLabelViewHolder)?.bind(itemData = getData()!![position],onTopicClick = onTopicClick)
    }

    override fun getItemViewType(position: Int): Int {
        // There is a single view type, which matches onCreateViewHolder ignoring viewType.
        return 0
    }
}
