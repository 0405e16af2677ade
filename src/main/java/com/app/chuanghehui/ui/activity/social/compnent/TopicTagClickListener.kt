/*
 * On a topic tag tap, reads the tag's user_id and id, logs a topicPageView event to two trackers,
 * then opens the theme list for that tag and consumes the click.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThemeListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity

/**
 * 话题标签点击监听器
 */
internal class TopicTagClickListener(private val viewPointDetailBean: ViewPointDetailBean, private val activity: BaseActivity) :
        TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        // Tags are indexed by the tapped position; a null tag list or tag yields null ids, which
        // are sent everywhere as the text "null".
        val user_id = viewPointDetailBean.content?.tags?.get(position)?.user_id
        val tag_id = viewPointDetailBean.content?.tags?.get(position)?.id
        com.app.chuanghehui.Tools.EventTracker.trackEventDetailed("click", "topicPageView", "集合页的访问", "", "", user_id.toString(), tag_id.toString())
        com.app.chuanghehui.Tools.EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", mapOf("event_source" to "", "event_type" to "", "event_ext" to user_id.toString(), "event_id" to tag_id.toString()))
        activity.startActivity<ThemeListActivity>("user_id" to user_id.toString(), "tag_id" to tag_id.toString())
        // Returning true marks the tag click as handled.
        return true
    }
}
