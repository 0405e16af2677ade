package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.widget.TextView
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.tencent.imsdk.TIMElem
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem

/**
 * 文本消息
 */
class TextMessage : Message {

    constructor(message: TIMMessage) {
        timMessage = message
    }

    constructor(s: CharSequence) {
        timMessage = TIMMessage()
        val elem = TIMTextElem()
        elem.text = s.toString()
        timMessage.addElement(elem)
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
        clearView(viewHolder)
        val tv = TextView(context)
        tv.textSize = 16f
        tv.text = getString(elems(), context)
        getBubbleView(viewHolder).addView(tv)
        showStatus(viewHolder)
    }

    override fun getSummary(): String {
        val result = StringBuilder()
        for (elem in elems()) {
            when (elem.type) {
                TIMElemType.Face -> result.append("[表情]")
                TIMElemType.Text -> result.append((elem as TIMTextElem).text)
                else -> {
                }
            }
        }
        return result.toString()
    }

    private fun elems(): List<TIMElem> = (0 until timMessage.elementCount).map { timMessage.getElement(it) }

    companion object {

        /** 文本和表情元素拼成的文字（草稿、消息内容共用） */
        @JvmStatic
        fun getString(elems: List<TIMElem>, context: Context): String {
            val result = StringBuilder()
            for (elem in elems) {
                when (elem.type) {
                    TIMElemType.Face -> result.append("[表情${(elem as TIMFaceElem).index}]")
                    TIMElemType.Text -> result.append((elem as TIMTextElem).text)
                    else -> {
                    }
                }
            }
            return result.toString()
        }
    }
}
