/*
 * Toggles sound for feed videos on tap. It flips a global flag held in MyApp, which onPrepared
 * elsewhere reads, then reports the change through the callback.
 */
package com.app.chuanghehui.ui.activity.points

import android.view.View
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.R
import com.app.chuanghehui.event.ValidHolder
import com.app.chuanghehui.model.VLogVideoItemBean
import com.superplayer.library.mediaplayer.IjkVideoView
import org.greenrobot.eventbus.EventBus

/**
 * 点击内容模块的声音按钮控制监听事件监听器
 */
internal class SoundToggleListener(
    private val view: View, private val host: KpDetailHelper,
    private val contentFlag: Boolean?, private val itemData: VLogVideoItemBean.Data,
    private val typeId: Int, private val playCallback: ((Int, Boolean) -> Unit)?,
    private val index: Int, private val callback: ((Long, Boolean, Int) -> Unit)?,
    private val source: String
) : View.OnClickListener {

    override fun onClick(p0: View?) {

        //改变全局变量状态
        MyApp.setKpSoundOn(!MyApp.isKpSoundOn())

        //通知改变
        if (MyApp.isKpSoundOn()) {
            // The event is posted only when sound turns on; muting posts nothing.
            EventBus.getDefault().post(ValidHolder())
        }

        // Reports the video position, the new sound state and the item index; a null callback
        // skips this step.
        callback?.invoke(
            view.findViewById<IjkVideoView>(R.id.vvPoint).currentPosition.toLong(),
            MyApp.isKpSoundOn(),
            index
        )
    }
}
