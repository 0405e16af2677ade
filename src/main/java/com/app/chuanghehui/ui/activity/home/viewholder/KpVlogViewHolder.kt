/*
 * Shows a horizontal list of short videos inside a home feed row and tracks which item is marked
 * as playing. It subscribes to EventBus when constructed, and again in bind if it has been
 * unregistered. Scroll-stop, home-pause and sound events flip the play flag on the adapter's items
 * and refresh the affected rows. The event handlers and the adapter callbacks built in bind share
 * playingPosition, where -1 means nothing is playing. Calling unregisterEvents stops delivery
 * until the next bind.
 */
package com.app.chuanghehui.ui.activity.home.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.base.adapter.BaseViewHolder
import com.app.chuanghehui.commom.utils.getStringFromId
import com.app.chuanghehui.commom.utils.initLinear
import com.app.chuanghehui.event.CategoryInfo
import com.app.chuanghehui.event.UserProfile
import com.app.chuanghehui.event.VisibleFlag
import com.app.chuanghehui.model.HomeItem
import com.app.chuanghehui.model.VLogVideoItemBean
import com.app.chuanghehui.ui.activity.home.component.TitleComponent
import com.app.chuanghehui.ui.activity.points.KpVideoAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc 首页短视频列表VH
 */
class KpVlogViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private var adapter: KpVideoAdapter? = null

    /**
     * Index in the adapter data of the item whose play flag this holder set to true, or -1 when
     * none is set.
     */
    private var playingPosition = -1

    init {
        EventBus.getDefault().register(this)
    }

    fun unregisterEvents() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //关闭声音
    @Subscribe
    fun onCloseKpSound(userProfile: UserProfile) {
        // Only redraws every row from its current item state. This holder changes no item field
        // here.
        adapter?.notifyDataSetChanged()
    }

    //首页暂停时停止当前播放
    @Subscribe
    fun onHomePauseEvent(categoryInfo: CategoryInfo) {
        // The range check skips a stale index, such as 3 when the list now holds 2 items.
        if (playingPosition >= 0 && playingPosition < adapter?.data!!.size) {
            (adapter?.data!![playingPosition] as VLogVideoItemBean.Data).play = false
            adapter?.notifyItemChanged(playingPosition)
            playingPosition = -1
        }
    }

    /**
     * 滚动停止的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollStopEvent(callback: VisibleFlag) {
        if (callback.visible) {
            //滚动停止，可视区域内的-----完全-----显示的view的position
            var visibleViewPosition = -1
            //包括被部分遮挡的view都算进去
            for (index in 0 until adapter!!.itemCount){
                // findViewByPosition returns null for positions that are not laid out, so those
                // positions are skipped.
                val childView = (itemView.findViewById<RecyclerView>(R.id.rvKp).layoutManager as LinearLayoutManager).findViewByPosition(index)
                if (childView != null && isFullyVisible(childView)) {
                    visibleViewPosition = index
                }
                // The loop stops at the first fully visible child. If item 0 is clipped at the top
                // and items 1 and 2 are fully shown, item 1 is chosen.
                if (visibleViewPosition >= 0) {
                    break
                }
            }
            // Nothing changes when the same item is still the first fully visible one, or when no
            // item is fully visible. In both cases the current playback goes on.
            if (visibleViewPosition >= 0 && visibleViewPosition != playingPosition) {

                if (playingPosition >= 0) {
                    //停止上一个播放
                    (adapter?.data!![playingPosition] as VLogVideoItemBean.Data).play = false
                    adapter?.notifyItemChanged(playingPosition)
                }

                //播放当前position的视频
                ((adapter?.data!![visibleViewPosition]) as VLogVideoItemBean.Data).play = true
                adapter?.notifyItemChanged(visibleViewPosition)

                playingPosition = visibleViewPosition
            }
        } else {
            // A false flag stops playback and clears the index.
            if (playingPosition >= 0) {
                (adapter?.data!![playingPosition] as VLogVideoItemBean.Data).play = false
                adapter?.notifyItemChanged(playingPosition)
                playingPosition = -1
            }
        }
    }

    /**
     * 判断view的可视区域是否完全显示
     */
    private fun isFullyVisible(view: View): Boolean {
        val ret = Rect()
        view.getLocalVisibleRect(ret)
        // getLocalVisibleRect gives the visible part in the view's own coordinates. A view cut off
        // at its top edge yields top greater than 0. Clipping at the bottom or sides is not
        // checked.
        return ret.top == 0
    }

    fun bind(item: HomeItem) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //设置全局标题
        MyApp.shareTitle = item.title.let {
            // A null or blank title falls back to the app name string.
            if (it.isNullOrBlank()) itemView.context.getStringFromId(R.string.common_app_name_str) else item.title
        }
        itemView.findViewById<TitleComponent>(R.id.tcKp).bind(item.title ?: "", item.subtitle ?: "", 6)
        // Restores the index from the first item flagged as playing in the incoming data. It is -1
        // when no item is flagged or the list is null.
        playingPosition = item.cj_video?.indexOfFirst { it.play } ?: -1
        // When a row asks to play, the previous item is cleared, the new item's current is reset
        // to 0, and it is marked playing.
        adapter = KpVideoAdapter(getActivity(), { playOrPausePosition, isPlay ->
            //刷新播放或者暂停状态
            if (playingPosition >= 0) {
                (adapter?.data!![playingPosition] as VLogVideoItemBean.Data).play = false
                adapter?.notifyItemChanged(playingPosition)
            }
            adapter?.data?.get(playOrPausePosition)?.current = 0
            (adapter?.data!![playOrPausePosition] as VLogVideoItemBean.Data).play = true
            adapter?.notifyItemChanged(playOrPausePosition)

            playingPosition = playOrPausePosition
        }, true, { current, percent, position ->
            adapter?.data?.get(position)?.current = current
            // Stores the reported progress on that item, then redraws every row.
            adapter?.notifyDataSetChanged()
        })
        adapter?.setTitle(item.title)
        itemView.findViewById<RecyclerView>(R.id.rvKp).initLinear(adapter)

        // The data is set after the adapter is attached to the RecyclerView.
        adapter?.setData(item.cj_video)
    }
}
