/*
 * Handles a tap on a content row. After a click-throttle check, it logs a tracking event whose
 * label depends on contentFlag. It then opens KpDetailActivity for the item, passing the item's
 * typeId and pkid and the current position of the row's embedded video as intent extras.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.Tools.EventTracker
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.model.VLogVideoItemBean
import com.superplayer.library.mediaplayer.IjkVideoView
import org.jetbrains.anko.startActivity

/**
 * 点击内容模块的点击跳转详情点击事件监听器
 */
internal class ContentClickListener(val view: View, private val host: KpDetailHelper?, private val contentFlag: Boolean?, private val itemData: VLogVideoItemBean.Data, private val typeId: Int, private val playCallback: ((Int, Boolean) -> Unit)?, private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?, private val source: String?) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // When AppUtils.isClickAllowed reports false, the tap is dropped entirely, with no event
        // and no navigation.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // A null contentFlag is handled like false. Only an explicit true logs the content label;
        // null and false both log the knowledge-point-list label with an empty category.
        if (contentFlag != null && contentFlag) {
            //内容
            EventTracker.trackEvent(
                "click",
                "contentClick",
                "内容的点击",
                0,
                itemData.pkid,
                "知识点",
                ""
            )
        } else {
            //知识点
            EventTracker.trackEvent(
                "click",
                "contentClick",
                "知识点列表",
                0,
                itemData.pkid,
                "",
                ""
            )
        }

        // The result is used without a null check, so the row's view must contain a vvPoint
        // IjkVideoView.
        val video_view = view.findViewById<IjkVideoView>(R.id.vvPoint)

        // Anko's startActivity builds the Intent from these pairs. The position value is the
        // player's currentPosition at the moment of the tap.
        view.context.startActivity<KpDetailActivity>(
            "typeId" to typeId,
            "pkId" to itemData.pkid,
            "position" to video_view.currentPosition
        )
    }
}
