/*
 * Click handler that logs a viewpoint content visit to both trackers, using the current tab name
 * as the event source. It then opens ViewPointDetailActivity with the viewpoint author's id, the
 * ugc id and the object type as string extras.
 */
package com.app.chuanghehui.ui.activity.social.viewholder

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.model.NewsBean
import com.app.chuanghehui.ui.activity.social.dynamicTypeDetail.ViewPointDetailActivity
import org.jetbrains.anko.startActivity

internal class ViewPointDetailClickListener(private val holder: DynamicNewsViewHolder, private val dynamicData:NewsBean.Dynamic_data, private val tabName:String, private val showFlag:Boolean) :View.OnClickListener{
    override fun onClick(v: View?) {
        // Here the tab name is the source, not a fixed label as in the question listener, and the
        // Umeng map below must stay matched to these values.
        EventTracker.trackEventDetailed("click",
            "ugcContentPageView",
            "内容的访问",
            tabName,
            "观点",
            dynamicData.ugc_id.toString(),
            dynamicData.viewpoints?.user_id.toString())
        EventTracker.logUmengEvent(MyApp.instance().applicationContext, "ugcContentPageView", mapOf(
            "event_source" to tabName,
            "event_type" to "观点",
            "event_ext" to dynamicData.ugc_id.toString(),
            "event_id" to dynamicData.viewpoints?.user_id.toString()
        ))

        // A null viewpoints object makes user_id the string "null".
        holder.activity.startActivity<ViewPointDetailActivity>(
                "user_id" to dynamicData.viewpoints?.user_id.toString(),
                "ugc_id" to dynamicData.ugc_id.toString(),
                "object_type" to dynamicData.object_type.toString()
        )
    }
}
