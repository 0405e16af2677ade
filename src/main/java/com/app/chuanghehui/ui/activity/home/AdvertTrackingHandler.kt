/*
 * Reports an advertisement click to EventTracker, tagged with the advert's id. Both callback
 * arguments are ignored, so each callback records one event with fixed labels.
 */
package com.app.chuanghehui.ui.activity.home

import com.app.chuanghehui.base.callback.ResultCallback2
import com.app.chuanghehui.model.AdvertisementItem
import com.app.chuanghehui.Tools.EventTracker

/**
 * 广告点击上传数据
 */
class AdvertTrackingHandler(
        private val item: AdvertisementItem
) : ResultCallback2 {
    override fun onCallback(ob: Any, obj: Any) {
        EventTracker.trackEvent(
                "click",
                "keepLearningClick",
                "点击继续学习",
                0,
                item.id,
                "",
                ""
        )
    }
}
