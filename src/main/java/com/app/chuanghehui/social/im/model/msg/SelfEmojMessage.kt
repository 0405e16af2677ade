package com.app.chuanghehui.social.im.model.msg

import android.content.Context
import android.widget.TextView
import com.app.chuanghehui.social.im.adapter.ImChatsAdapter
import com.app.chuanghehui.social.utils.EmoticonUtil
import com.tencent.imsdk.TIMFaceElem
import com.tencent.imsdk.TIMMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * 自定义表情消息：表情元素的 data 里是 {"type":"EMOJ","emojKind":组号,"emojIndex":序号}
 */
class SelfEmojMessage : Message {

    constructor(message: TIMMessage) {
        timMessage = message
    }

    constructor(elem: TIMFaceElem) {
        timMessage = TIMMessage()
        timMessage.addElement(elem)
    }

    /** 表情序号（从 1 开始），解析失败为 0 */
    private fun emojIndex(): Int {
        val elem = timMessage.getElement(0) as? TIMFaceElem ?: return 0
        val data = elem.data ?: return 0
        return try {
            JSONObject(String(data)).optInt("emojIndex", 0)
        } catch (e: JSONException) {
            0
        }
    }

    override fun showMessage(viewHolder: ImChatsAdapter.ChatViewHolder, context: Context) {
        clearView(viewHolder)
        val tv = TextView(context)
        tv.textSize = 16f
        tv.text = getSummary()
        getBubbleView(viewHolder).addView(tv)
        showStatus(viewHolder)
    }

    override fun getSummary(): String {
        val index = emojIndex()
        return if (index in 1..EmoticonUtil.emoticonData.size) EmoticonUtil.emoticonData[index - 1] else "[表情]"
    }
}
