/*
 * Handles a tag tap in a flow layout by recording the visit through two tracking calls and then
 * opening the theme list for that tag. Every value is read from detail.content.tags at the tapped
 * position, so that list must line up with the tags the layout shows.
 */
package com.app.chuanghehui.ui.activity.social.compnent

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.base.BaseActivity
import com.app.chuanghehui.model.ViewPointDetailBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ThemeListActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.startActivity

class TagClickListener(private val detail: ViewPointDetailBean, private val activity: BaseActivity) : TagFlowLayout.OnTagClickListener {
    override
    fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
        EventTracker.trackEventDetailed(
            "click",
            "topicPageView",
            "集合页的访问",
            "观点详情页",
            "标签内容集合页",
            detail.content?.tags?.get(position)?.user_id.toString(),
            detail.content?.tags?.get(position)?.id.toString()
        )
        // event_ext is built by string concatenation, which also gives "null" when user_id is
        // missing, just like toString on the other values.
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "topicPageView", hashMapOf(
                Pair("event_source", "观点详情页"),
                Pair("event_type", "标签内容集合页"),
                Pair("event_ext", "" + detail.content?.tags?.get(position)?.user_id),
                Pair("event_id", detail.content?.tags?.get(position)?.id.toString())
            ))
        activity.startActivity<ThemeListActivity>(
            "user_id" to detail.content?.tags?.get(position)?.user_id.toString(),
            "tag_id" to detail.content?.tags?.get(position)?.id.toString()
        )
        // Returning true marks the tap as handled by this listener.
        return true
    }
}
