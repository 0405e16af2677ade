package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.media.MediaPlayer
import android.widget.TextView
import com.app.chuanghehui.MyApp
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMSoundElem
import java.io.File
import java.io.IOException

/**
 * 语音消息：显示时长，点击下载（如需要）后播放
 */
class VoiceMessage : Message {

    constructor(message: TIMMessage) {
        timMessage = message
    }

    /** @param duration 时长（秒）  @param filePath 录音文件 */
    constructor(duration: Long, filePath: String) {
        timMessage = TIMMessage()
        val elem = TIMSoundElem()
        elem.path = filePath
        elem.duration = duration
        timMessage.addElement(elem)
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
        clearView(viewHolder)
        val elem = timMessage.getElement(0) as? TIMSoundElem ?: return
        val tv = TextView(context)
        tv.textSize = 16f
        tv.text = "${elem.duration}''"
        getBubbleView(viewHolder).addView(tv)
        getBubbleView(viewHolder).setOnClickListener { play(elem) }
        showStatus(viewHolder)
    }

    private fun play(elem: TIMSoundElem) {
        val local = elem.path
        if (!local.isNullOrEmpty() && File(local).exists()) {
            playFile(local)
            return
        }
        val file = File(MyApp.instance().cacheDir, "voice_${elem.uuid}")
        if (file.exists()) {
            playFile(file.absolutePath)
            return
        }
        elem.getSoundToFile(file.absolutePath, object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
                playFile(file.absolutePath)
            }
        })
    }

    private fun playFile(path: String) {
        val player = MediaPlayer()
        try {
            player.setDataSource(path)
            player.setOnCompletionListener { it.release() }
            player.prepare()
            player.start()
        } catch (e: IOException) {
            player.release()
        }
    }

    override fun getSummary(): String = "[语音]"
}
