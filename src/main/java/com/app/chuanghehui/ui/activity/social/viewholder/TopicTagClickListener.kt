/*
 * Responds to a tap on a topic tag by logging a topic page visit to both trackers and opening
 * ThemeListActivity with that tag's user id and tag id.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThemeListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity

// 点击标签，跳到标签内容集合页
internal class TopicTagClickListener(
    private val holder: DynamicNewsViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val eventSource: String,
    private val isHomePage: Boolean
) : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Both ids come from the tapped position; if tags or the item is null, toString gives the
        // text "null" instead of failing.
        val userId = data.tags?.get(position)?.let { it.user_id }.toString()
        val id = data.tags?.get(position)?.id.toString()
        EventTracker.trackEventDetailed("click","topicPageView","集合页的访问","${eventSource}","标签内容集合页",userId,id)
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", mapOf("event_source" to "${eventSource}", "event_type" to "标签内容集合页", "event_ext" to userId, "event_id" to id))

        holder.activity.startActivity<ThemeListActivity>(
                "user_id" to userId,
                "tag_id" to id)
        // Returning true reports the tag click as handled.
        return true
    }
}
