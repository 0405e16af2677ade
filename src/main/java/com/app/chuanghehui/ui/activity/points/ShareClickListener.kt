/*
 * On tap, after the click throttle, reports a share event for the item and opens the
 * knowledge-point share dialog on the host activity. The dialog data combines the item's title,
 * cover, play count and share URL with the logged-in user's nickname and the host's course title.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.Tools.EventTracker2
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.DialogHelper
import com.app.chuanghehui.commom.utils.UserController
import com.app.chuanghehui.model.KpShareData
import com.app.chuanghehui.model.VLogVideoItemBean

/**
 * 点击内容模块的分享按钮点击事件监听器
 */
internal class ShareClickListener(
    private val host: KpDetailHelper,
    private val contentFlag: Boolean?, private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int, private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        if (!AppUtils.isClickAllowed()) {
            return
        }

        // The event is reported before the dialog is built, using the fixed label 课程海报 and this
        // listener's source.
        EventTracker2
            .reportKnowledgePointShare(
                "课程海报", itemData
                , source
            )
        // The play-count caption stays empty when play_num is 0 or less; otherwise it is
        // playNumStr followed by 次观看.
        val shareData =
            KpShareData(
                itemData.title,
                itemData.share_cover,
                if (itemData.play_num > 0) itemData.playNumStr + "次观看" else "",
                "我是 " + UserController.getLoginInfo().user.nickname,
                "邀请你一起学《" + host.getCourseTitle() + "》", itemData.share_url, source,
                itemData
            )
        // The dialog is shown on host.getActivity(), which is asserted non-null.
        DialogHelper.showKpShareDialog(host.getActivity()!!, shareData)
    }
}
