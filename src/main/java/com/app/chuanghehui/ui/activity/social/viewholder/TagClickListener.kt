/*
 * Handles a tap on one tag in a news item's tag flow layout. It looks up the tag at the tapped
 * position and reports one detailed tracking event and one Umeng event with that tag's user_id and
 * id. It then opens ThemeListActivity from the holder's activity with the same two values as
 * extras.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThemeListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity

class TagClickListener(
    private val host: NewsItemViewHolder,
    private val data: NewsBean.Dynamic_data,
    private val source: String,
    private val flag: Boolean,
) : TagFlowLayout.OnTagClickListener {

    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // The tag is looked up again for each value through nullable calls. A null tags list or a
        // null entry turns each value into the text "null" instead of failing.
        EventTracker.trackEventDetailed("click", "topicPageView", "集合页的访问", source, "标签内容集合页", data.tags?.get(position)?.user_id.toString(), data.tags?.get(position)?.id.toString())
        val context = MyApp.instance().applicationContext
        EventTracker.logUmengEvent(context, "topicPageView", mapOf(
                            "event_source" to source,
                            "event_type" to "标签内容集合页",
                            "event_ext" to data.tags?.get(position)?.user_id.toString(),
                            "event_id" to data.tags?.get(position)?.id.toString()
                    ))

        host.activityOf().startActivity<ThemeListActivity>(
            "user_id" to data.tags?.get(position)?.user_id.toString(),
            "tag_id" to data.tags?.get(position)?.id.toString()
        )
        // The tap is always reported as handled.
        return true
    }


}
