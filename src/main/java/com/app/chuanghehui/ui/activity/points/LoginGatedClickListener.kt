/*
 * Opens a feed item's detail screen on tap, but only while a network connection is available;
 * otherwise it shows a centred toast. The item's vvPoint player supplies the playback position, so
 * the detail screen can continue from where the list left off.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.R
import com.app.chuanghehui.commom.utils.AppUtils
import com.app.chuanghehui.commom.utils.NetworkUtils
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.toastCenter
import com.app.chuanghehui.model.VLogVideoItemBean
import com.superplayer.library.mediaplayer.IjkVideoView
import org.jetbrains.anko.startActivity

/**
 * 根据网络状态控制的列表内容点击监听器
 */
internal class LoginGatedClickListener(
    private val view: View, private val host: KpDetailHelper,
    private val contentFlag: Boolean?, private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int, private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String
) : View.OnClickListener {

    // 网络状态控制
    override fun onClick(p0: View?) {
        // Repeated taps refused by AppUtils.isClickAllowed end here, before any network check or
        // navigation.
        if (!AppUtils.isClickAllowed()) {
            return
        }

        if (NetworkUtils.isNetworkConnected(view.context)) {

            // The position is read at tap time, so it reflects how far the inline video has
            // played.
            val video_view = view.findViewById<IjkVideoView>(R.id.vvPoint)

            // The typeId and pkid select the content, and position is the player's current
            // position at the moment of the tap.
            view.context.startActivity<KpDetailActivity>(
                "typeId" to typeId,
                "pkId" to itemData.pkid,
                "position" to video_view.currentPosition
            )

        } else if (!NetworkUtils.isNetworkConnected(view.context)) {
            // The message comes from the network_unavailable string resource.
            view.context.toastCenter(view.context.getStringFromId(R.string.network_unavailable))
        }
    }
}
